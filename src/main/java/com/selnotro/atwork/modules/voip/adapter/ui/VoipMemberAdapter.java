/*
 * Shows the members of a voice meeting in a list, one row per VoipMeetingMemberWrapData, kept in
 * sorted order. Each row shows an avatar and nickname, plus a look chosen by the member's status.
 * Joined members get voice, desktop-share, video and speaking icons at full opacity. Rejected,
 * not-joined and left members get a status message and a dimmed avatar and name. The list is
 * sorted in place at construction and again in notifyDataSetChanged, so rows follow the elements'
 * natural order as their states change.
 */
package com.selnotro.atwork.modules.voip.adapter.ui;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velbevan.newland.workplus.R;
import com.selnotro.atwork.infrastructure.model.user.UserHandleInfo;
import com.selnotro.atwork.infrastructure.model.voip.UserStatus;
import com.selnotro.atwork.infrastructure.model.voip.VoiceType;
import com.selnotro.atwork.infrastructure.model.voip.VoipMeetingMemberWrapData;
import com.selnotro.atwork.utils.AvatarLoader;

import java.util.Collections;
import java.util.List;

/**
 * 会议成员列表adapter
 */
public class VoipMemberAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Owned by the caller but reordered in place by the sorting done here.
	 */
	private List<VoipMeetingMemberWrapData> members;


	public VoipMemberAdapter(Context context, List<VoipMeetingMemberWrapData> membersIn) {
		this.context = context;
		this.members = membersIn;
		// Sorts the caller's list itself, so membersIn must be non-null and hold mutually
		// comparable elements.
		Collections.sort(this.members);
	}

	public final class ViewHolder {
		public ImageView avatar; //头像
		public TextView name; //名字
		public TextView messageText;
		public ImageView voiceTypeImg;
		public ImageView desktopShareImg;
		public ImageView videoImg;
		public ImageView spectrumImg;
		public ImageView avatarCoverImg;
		public RelativeLayout imageMsgLayout;
		public FrameLayout statusLayout;
	}

	private View createItemView() {
		// The context must be an Activity, because it is cast here to get the inflater.
		LayoutInflater inflater = ((Activity) context).getLayoutInflater();
		View convertView = inflater.inflate(R.layout.item_view_audio_user, null);

		ViewHolder holder = new ViewHolder();
		holder.avatar = (ImageView) convertView.findViewById(R.id.iv_avatar);
		holder.imageMsgLayout = (RelativeLayout) convertView.findViewById(R.id.image_msg);
		holder.desktopShareImg = (ImageView) convertView.findViewById(R.id.desk_share_img);
		holder.videoImg = (ImageView) convertView.findViewById(R.id.video_img);
		holder.voiceTypeImg = (ImageView) convertView.findViewById(R.id.voice_type_img);
		// The name and message ids come from a separate R class; if the inflated layout lacks
		// them, findViewById leaves these fields null.
		holder.name = (TextView) convertView.findViewById(com.jalvevia.nlpcassdk.R.id.tv_name);
		holder.spectrumImg = (ImageView) convertView.findViewById(R.id.iv_spectrum);
		holder.statusLayout = (FrameLayout) convertView.findViewById(R.id.fl_status);
		holder.avatarCoverImg = (ImageView) convertView.findViewById(R.id.avatar_cover_lay);
		holder.messageText = (TextView) convertView.findViewById(com.jalvevia.nlpcassdk.R.id.text_msg);

		convertView.setTag(holder);
		return convertView;
	}

	public int getCount() {
		return (members != null) ? members.size() : 0;
	}

	public VoipMeetingMemberWrapData getItem(int position) {
		// An out-of-range position returns null, and getView then returns the row unchanged,
		// keeping whatever content a recycled view had.
		if (position >= 0 && position < getCount()) {
			return (VoipMeetingMemberWrapData) members.get(position);
		}
		return null;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = createItemView();
		}
		holder = (ViewHolder) convertView.getTag();

		VoipMeetingMemberWrapData memberData = getItem(position);
		if (memberData != null) {
			UserHandleInfo userEntity = memberData.getUserEntity();
			// With no user entity, the row gets the default photo and a blank name, and the branch
			// below hides all status parts.
			if (userEntity == null) {
				holder.avatar.setImageResource(R.mipmap.default_photo);
				holder.name.setText("");
			} else {
				holder.name.setText(userEntity.nickname);
				AvatarLoader.displayUserHandleAvatar(userEntity, holder.avatar);
			}

			if (userEntity == null) {
				holder.statusLayout.setVisibility(View.GONE);
				holder.imageMsgLayout.setVisibility(View.GONE);
				holder.messageText.setVisibility(View.GONE);
			} else if (memberData.getUserEntity().getUserStatus().equals(UserStatus.UserStatus_Joined)) {
				holder.statusLayout.setVisibility(View.VISIBLE);
				holder.imageMsgLayout.setVisibility(View.VISIBLE);
				holder.avatarCoverImg.setVisibility(View.GONE);
				holder.messageText.setVisibility(View.GONE);
				holder.avatar.setAlpha(1.0f);
				holder.name.setAlpha(1.0f);
				holder.messageText.setAlpha(1.0f);
				holder.messageText.setTextColor(context.getResources().getColor(android.R.color.white));
				holder.name.setTextColor(context.getResources().getColor(android.R.color.white));

				// NONE hides the voice icon, and VOIP and TEL each pick a muted or normal icon;
				// for example, a muted TEL member gets tangsdk_tel_mute_icon. Any other value
				// leaves the icon as the recycled row had it.
				if (memberData.getVoiceType() == VoiceType.NONE) {
					holder.voiceTypeImg.setVisibility(View.GONE);
				} else if (memberData.getVoiceType() == VoiceType.VOIP) {
					holder.voiceTypeImg.setVisibility(View.VISIBLE);
					if (memberData.isMute()) {
						holder.voiceTypeImg.setImageResource(R.mipmap.tangsdk_mute_state_icon);
					} else {
						holder.voiceTypeImg.setImageResource(R.mipmap.tangsdk_voip_normal_icon);
					}
				} else if (memberData.getVoiceType() == VoiceType.TEL) {
					holder.voiceTypeImg.setVisibility(View.VISIBLE);
					if (memberData.isMute()) {
						holder.voiceTypeImg.setImageResource(R.mipmap.tangsdk_tel_mute_icon);
					} else {
						holder.voiceTypeImg.setImageResource(R.mipmap.tangsdk_tel_normal_icon);
					}
				}

				holder.desktopShareImg.setVisibility(memberData.isDesktopShared() ? View.VISIBLE : View.GONE);
				holder.videoImg.setVisibility(memberData.isVideoShared() ? View.VISIBLE : View.GONE);
				// INVISIBLE, unlike GONE, keeps the spectrum's layout space, so the row does not
				// shift as speaking toggles.
				holder.spectrumImg.setVisibility(memberData.isSpeaking() ? View.VISIBLE : View.INVISIBLE);
			} else if (memberData.getUserEntity().getUserStatus().equals(UserStatus.UserStatus_Rejected)) {
				holder.imageMsgLayout.setVisibility(View.GONE);
				holder.spectrumImg.setVisibility(View.INVISIBLE);
				holder.statusLayout.setVisibility(View.VISIBLE);
				holder.messageText.setVisibility(View.VISIBLE);
				holder.messageText.setText(context.getString(R.string.tangsdk_audio_reject_call_msg));
				holder.avatar.setAlpha(0.35f);
				holder.name.setAlpha(0.35f);
				holder.messageText.setAlpha(0.35f);
			} else if (memberData.getUserEntity().getUserStatus().equals(UserStatus.UserStatus_NotJoined)) {
				holder.imageMsgLayout.setVisibility(View.GONE);
				holder.spectrumImg.setVisibility(View.INVISIBLE);
				holder.statusLayout.setVisibility(View.VISIBLE);
				holder.messageText.setVisibility(View.VISIBLE);
				holder.messageText.setText(context.getString(R.string.tangsdk_audio_not_join_msg));
				holder.avatar.setAlpha(0.35f);
				holder.name.setAlpha(0.35f);
				holder.messageText.setAlpha(0.35f);
			} else if (memberData.getUserEntity().getUserStatus().equals(UserStatus.UserStatus_Left)) {
				holder.imageMsgLayout.setVisibility(View.GONE);
				holder.spectrumImg.setVisibility(View.INVISIBLE);
				holder.statusLayout.setVisibility(View.VISIBLE);
				holder.messageText.setVisibility(View.VISIBLE);
				holder.messageText.setText(context.getString(R.string.tangsdk_audio_left_msg));
				holder.avatar.setAlpha(0.35f);
				holder.name.setAlpha(0.35f);
				holder.messageText.setAlpha(0.35f);
			}
		}

		return convertView;
	}

	/**
	 * Re-sorts members in place before the base notification so that changed member states reorder
	 * the rows; members must be non-null here because size is called on it.
	 */
	@Override
	public void notifyDataSetChanged() {
		if (members.size() == getCount()) {
			Collections.sort(members);
			super.notifyDataSetChanged();
		}
	}

}
