/*
 * Pages a ViewPager through TangVideoView instances, one per call participant, and ties page
 * creation and removal to VoipCallManager. Creating a page opens the video call if it is not open,
 * prepares remote views, and asks the manager to show that user's video. Destroying or removing a
 * page marks the user's video as not shown. getItemPosition finds pages by identity, so removed
 * views drop out after notifyDataSetChanged.
 */
package com.selnotro.atwork.modules.voip.adapter.ui;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.selnotro.atwork.core.voip.tang.manager.VoipCallManager;
import com.selnotro.atwork.modules.voip.component.dialog.TangVideoView;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频页adapter
 */
public class TangVideoPagerAdapter extends PagerAdapter {

	private List<TangVideoView> videos;

	public TangVideoPagerAdapter(List<TangVideoView> videos) {
		this.videos = videos;
	}

	@Override
	public int getItemPosition(Object object) {
		// Identity search. A view that is no longer in the list returns POSITION_NONE, which makes
		// ViewPager destroy that page on the next notifyDataSetChanged.
		if (videos != null && videos.size() > 0) {
			for (int i = 0, size = videos.size(); i < size; i++) {
				if (videos.get(i) == object) {
					return i;
				}
			}
		}
		return POSITION_NONE;
	}

	@Override
	public int getCount() {
		return videos == null ? 0 : videos.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		if (!VoipCallManager.getInstance().isVideoCallOpened()) {
			VoipCallManager.getInstance().openVideoCall();
		}

		TangVideoView videoItem = videos.get(position);
		container.addView(videoItem, 0);

		// Only views bound to another user get prepareRemoteView; the current user's own view goes
		// straight to showUserVideo.
		if (!videoItem.getBindUserID().equals(VoipCallManager.getInstance().getCurrentUser().userId)) {
			videoItem.prepareRemoteView();
		}
		VoipCallManager.getInstance().showUserVideo(videoItem.getBindUserID());

		return videoItem;
	}

	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}

	public void addVideo(String uid, TangVideoView video) {
		// The uid only gates the call: an empty uid adds nothing, and otherwise the view is
		// appended without checking which user it is bound to.
		if (uid.length() == 0) {
			return;
		}

		if (videos == null) {
			videos = new ArrayList<>();
		}

		videos.add(video);

		this.notifyDataSetChanged();
	}

	/**
	 * Does not call notifyDataSetChanged; afterwards getCount returns 0 and addVideo creates a new
	 * list.
	 */
	public void clearVideos() {
		if (videos != null) {
			videos.clear();
			videos = null;
		}
	}

	public void removeVideo(String uid) {
		if (videos == null) {
			return;
		}

		if (uid.length() == 0) {
			return;
		}

		// The break matters because removing from the list inside a for-each loop would fail on
		// the next iteration; only the first view bound to that user is removed.
		for (TangVideoView videoItem : videos) {
			if (uid.equals(videoItem.getBindUserID())) {
				videos.remove(videoItem);
				break;
			}
		}

		// Runs even when no view matched the uid.
		VoipCallManager.getInstance().setUserVideoShown(uid, false);
		this.notifyDataSetChanged();
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		TangVideoView videoItem = (TangVideoView) object;
		String userID = videoItem.getBindUserID();
		// Views with an empty bound user id are removed from the container without updating the
		// manager.
		if (userID.length() > 0) {
			VoipCallManager.getInstance().setUserVideoShown(userID, false);
		}
		container.removeView(videoItem);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
