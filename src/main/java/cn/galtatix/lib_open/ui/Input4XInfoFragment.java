/*
 * Form screen that collects a name, an 18-character ID number, and start and end dates, then sends
 * them as a Data4X query through CtidApi on a background executor. onViewCreated resets the
 * session's SMS-code and open-data builders and registers the fields as an ordered FieldValidator
 * list. setupListeners then wires up text watching, the confirm button and two wheel date pickers.
 * InputTextWatcher marks the confirm button as selected when no field is empty, and that state
 * decides whether a click submits or only shows hints. The background task posts its outcome to
 * MessageHandler, which on the main thread either passes a result code to the session callback or
 * opens a status page.
 */
package cn.galtatix.lib_open.ui;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatCheckBox;

import cn.galtatix.common.lib.util.KeyboardUtils;
import cn.galtatix.common.lib.util.Logger;
import cn.galtatix.common.lib.util.StringUtils;
import cn.galtatix.common.lib.util.ViewUtils;
import cn.galtatix.lib_open.R;
import cn.galtatix.lib_open.config.ResultCodes;
import cn.galtatix.lib_open.ui.base.BaseFragment;
import cn.galtatix.lib_open.ui.host.ToolbarHost;
import cn.galtatix.lib_open.ui.result.model.ResultData;
import cn.galtatix.lib_open.ui.session.AppSession;
import cn.galtatix.lib_open.ui.status.StatusInfo;
import cn.galtatix.lib_open.util.RandomNumber;
import cn.galtatix.pickerview.builder.TimePickerBuilder;
import cn.galtatix.pickerview.listener.CustomListener;
import cn.galtatix.pickerview.listener.OnTimeSelectListener;
import cn.galtatix.pickerview.view.TimePickerView;
import cn.miletro.data.model.bean.IdInfo;
import cn.miletro.openctid_lib.api.CtidApi;
import cn.miletro.openctid_lib.beans.ApplySmsCode;
import cn.miletro.openctid_lib.beans.Data4X;
import cn.miletro.openctid_lib.beans.OpenData;
import cn.miletro.openctid_lib.beans.Ret4X;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class Input4XInfoFragment extends BaseFragment {

    private TimePickerView startTimePicker;
    private View confirmButton;
    private View loadingView;
    private AppCompatCheckBox startNoLimitCheck, endNoLimitCheck;
    private EditText nameEdit, idNumberEdit, startTimeEdit, endTimeEdit;
    private TimePickerView endTimePicker;
    private List<FieldValidator> validators;
    private Handler handler;
    private MessageHandler messageHandler;
    /**
     * Display text for a no-limit end date; submitTask turns it into "00000000" for the request.
     */
    private final String longTerm = "长期";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ctid_open_fragment_input_4x_info, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The checkbox is set to null so that the next picker layout callback looks it up again in
        // the new view.
        validators.clear();
        endNoLimitCheck = null;
        AppSession.detach(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if(getActivity() instanceof ToolbarHost){
            ((ToolbarHost) ViewUtils.checkNotNull(getActivity())).setToolbar(null);
        }
        // New builders are created on each view creation, so values from an earlier visit do not
        // carry over; submitTask fills them after a successful query.
        AppSession.getInstance().smsCodeBuilder = new ApplySmsCode.Builder();
        AppSession.getInstance().openDataBuilder = new OpenData.Builder();
        // Created on the main thread, so messages posted to it from the background task are
        // handled on the main thread.
        messageHandler = new MessageHandler(this);
        handler = AppSession.getInstance().handler;

        loadingView = view.findViewById(R.id.loadingKit);

        nameEdit = view.findViewById(R.id.name);
        idNumberEdit = view.findViewById(R.id.idNumber);
        startTimeEdit = view.findViewById(R.id.start_time);
        endTimeEdit = view.findViewById(R.id.end_time);

        // Order matters: a confirm click reports the first empty field in this order, and the
        // watcher's length limit applies to the first required entry, which is the name.
        validators = new ArrayList<>();
        FieldValidator nameValidator = new FieldValidator(nameEdit, R.string.please_input_name);
        nameValidator.required = true;
        validators.add(nameValidator);
        // Requires exactly 18 characters. For example, 17 characters shows the hint followed by
        // "，已输入17位" and fails; at 18 it falls through to the base check, which passes.
        validators.add(new FieldValidator(idNumberEdit,
                R.string.please_input_id_no) {
            @Override
            boolean validate() {
                int length = getText().length();
                if (length != 18) {
                    showToast(getString(hintResId) + "，已输入" + length + "位");
                    return false;
                }
                return super.validate();
            }
        });
        // The date fields get the base validator, so they are only checked for being non-empty.
        validators.add(new FieldValidator(startTimeEdit, R.string.hint_input_start_time));
        validators.add(new FieldValidator(endTimeEdit, R.string.hint_input_end_time));

        EndTimeClickListener endTimeClickListener = new EndTimeClickListener();
        view.findViewById(R.id.end_time_holder).setOnClickListener(endTimeClickListener);

        StartTimeClickListener startTimeClickListener = new StartTimeClickListener();
        view.findViewById(R.id.start_time_holder).setOnClickListener(startTimeClickListener);

        confirmButton = view.findViewById(R.id.confirm);

        setupListeners();
    }

    /**
     * Called before a picker opens, so the soft keyboard of whichever field had focus does not
     * cover the wheel.
     */
    private void hideKeyboard() {
        for (FieldValidator validator : validators) {
            KeyboardUtils.hideSoftInput(validator.editText);
        }
    }

    private void submit() {
        // The loading view is shown first. The task then runs on the session's executor if one is
        // set, otherwise through the session's own execute.
        loadingView.setVisibility(View.VISIBLE);
        if (AppSession.getInstance().executor != null) {
            AppSession.getInstance().executor.execute(submitTask);
        } else {
            AppSession.getInstance().execute(submitTask);
        }

    }

    /**
     * Runs off the main thread and reads the field text directly; it reports back only through
     * messageHandler, because views must be touched on the main thread.
     */
    private Runnable submitTask = new Runnable() {
        @Override
        public void run() {

            // The end date is sent as "00000000" when it holds the no-limit text; otherwise a
            // picked value such as eight digits ending 1231 passes through unchanged.
            String timeStr = endTimeEdit.getText().toString();
            Data4X requestParams = new Data4X.Builder()
                    .idNumber(StringUtils.normalize(idNumberEdit.getText().toString().toUpperCase()))
                    .name(StringUtils.normalize(nameEdit.getText().toString()))

                    .startDate(StringUtils.normalize(startTimeEdit.getText().toString()))
                    .endDate(StringUtils.normalize(longTerm.equals(timeStr) ? "00000000" : timeStr))
                    .build(AppSession.getInstance().appId,
                            AppSession.getInstance().businessNo,
                            getContext().getPackageName());
            // The session copy keeps the raw end-date text, so it holds the no-limit word where
            // the request sent "00000000".
            AppSession.getInstance().idInfo = new IdInfo();
            AppSession.getInstance().idInfo.idNumber = StringUtils.normalize(idNumberEdit.getText().toString().toUpperCase());
            AppSession.getInstance().idInfo.name = StringUtils.normalize(nameEdit.getText().toString());
            AppSession.getInstance().idInfo.startDate = StringUtils.normalize(startTimeEdit.getText().toString());
            AppSession.getInstance().idInfo.endDate = StringUtils.normalize(endTimeEdit.getText().toString());
            try {
                // The request is encoded only when the session holds an encodeKey; otherwise it is
                // sent as built.
                if (AppSession.getInstance().encodeKey != null) {
                    requestParams.encode(AppSession.getInstance().encodeKey);
                }
                Ret4X result = new CtidApi().query4X(requestParams);
                if (result != null) {
                    if (result.isSuccessful()) {
                        // The SMS builder receives the business number and RandomNumber.value()
                        // only when a non-empty random number came back.
                        if (!TextUtils.isEmpty(result.randomNumber)) {
                            RandomNumber rand = new RandomNumber(result.randomNumber);
                            AppSession.getInstance().smsCodeBuilder.businessNo(result.businessNo).randomNumber(rand.value());
                        }
                        AppSession.getInstance().openDataBuilder.x4(result.businessNo);
                        // The net-card state is mapped through ResultCodes.netCardStateCodes, and
                        // the mapped code travels in the NETCARD message.
                        messageHandler.obtainMessage(MessageHandler.NETCARD, ResultCodes.netCardStateCodes.get(result.netCardState)).sendToTarget();
                    } else {
                        messageHandler.obtainMessage(MessageHandler.ERROR, result.errorDesc).sendToTarget();
                    }
                } else {
                    // A null result and any exception during encoding or the query both produce
                    // the same ERROR message text.
                    messageHandler.obtainMessage(MessageHandler.ERROR, "网络忙").sendToTarget();
                }
            } catch (Exception e) {
                e.printStackTrace();
                messageHandler.obtainMessage(MessageHandler.ERROR, "网络忙").sendToTarget();
            }
        }
    };

    private void setupListeners() {
        // A single watcher instance serves every field, so its skipNext and lastValid state is
        // shared across them.
        InputTextWatcher watcher = new InputTextWatcher();
        for (FieldValidator validator : validators) {
            validator.editText.addTextChangedListener(watcher);
        }

        confirmButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Not all fields are filled: show the hint of the first failing field
                if (!v.isSelected()) {
                    // The loop also stops at the ID field when its validate fails, and that
                    // failure toast comes from validate. If every field passes, the iterator
                    // simply runs out, so an unselected button never submits.
                    FieldValidator validator;
                    Iterator iterator = validators.iterator();
                    do {
                        if (!iterator.hasNext()) return;
                        validator = (FieldValidator) iterator.next();
                        if (TextUtils.isEmpty(validator.getText())) {
                            showToast(getString(validator.hintResId));
                            return;
                        }
                    } while (validator.editText != idNumberEdit || validator.validate());
                    return;
                }

                // Selected already means no field is empty, so only the ID length is checked again
                // before submitting.
                for (FieldValidator validator : validators) {
                    if (validator.editText == idNumberEdit && !validator.validate()) {
                        return;
                    }
                }

                submit();
            }
        });

        endTimePicker = createTimePicker(new OnTimeSelectListener() {
            public void onTimeSelect(Date date, View v) {
                // The checkbox state is read when the picker returns its data, so a checked box
                // overrides whatever date the wheels show.
                if (endNoLimitCheck.isChecked()) {
                    endTimeEdit.setText(longTerm);
                } else {
                    endTimeEdit.setText(formatDate(date));
                }
            }
        }, new CustomListener() {
            public void customLayout(View v) {
                // The lookup happens only while the field is null, so the row's toggle listener is
                // attached once per view.
                if (endNoLimitCheck == null) {
                    endNoLimitCheck = (AppCompatCheckBox) v.findViewById(R.id.no_limit);
                    ((ViewGroup) endNoLimitCheck.getParent()).setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            endNoLimitCheck.setChecked(!endNoLimitCheck.isChecked());
                        }
                    });
                }

                TextView finishView = (TextView) v.findViewById(R.id.tv_finish);
                TextView cancelView = (TextView) v.findViewById(R.id.iv_cancel);

                finishView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // returnData delivers the wheel's date to onTimeSelect before the picker
                        // is dismissed.
                        endTimePicker.returnData();
                        endTimePicker.dismiss();
                    }
                });

                cancelView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        endTimePicker.dismiss();
                    }
                });
            }
        });

        startTimePicker = createTimePicker(new OnTimeSelectListener() {
            public void onTimeSelect(Date date, View v) {
                // The start field always receives a formatted date and has no long-term value.
                startTimeEdit.setText(formatDate(date));
            }
        }, new CustomListener() {
            public void customLayout(View v) {
                if (startNoLimitCheck == null) {
                    startNoLimitCheck = (AppCompatCheckBox) v.findViewById(R.id.no_limit);
                    ((ViewGroup) startNoLimitCheck.getParent())
                            .setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    startNoLimitCheck.setChecked(!startNoLimitCheck.isChecked());
                                }
                            });
                }

                TextView finishView = (TextView) v.findViewById(R.id.tv_finish);
                TextView cancelView = (TextView) v.findViewById(R.id.iv_cancel);

                finishView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startTimePicker.returnData();
                        startTimePicker.dismiss();
                    }
                });

                cancelView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startTimePicker.dismiss();
                    }
                });
            }
        });

        // The start date has no "no limit" option
        View limitTxt = startTimePicker.findViewById(R.id.no_limit);
        ((ViewGroup) limitTxt.getParent()).setVisibility(View.GONE);
    }

    /**
     * Formats the date in the default time zone as eight digits; for example, day 5 of month 3
     * becomes the year followed by 0305. A new formatter is made on each call because
     * SimpleDateFormat is not thread-safe.
     */
    private static String formatDate(Date date) {
        Logger.log("getTime()", "choice date millis: " + date.getTime());
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        return format.format(date);
    }

    private void showToast(String text) {
        // The toast uses a custom view: a red background, 30dp horizontal and 15dp vertical
        // padding, and 16dp white text, centred and shifted up by 150 pixels.
        Toast toast = new Toast(getContext());
        TextView textView = new TextView(getContext());
        textView.setBackgroundColor(getResources().getColor(R.color.red_FF4081));
        int padding = ViewUtils.dp2px(getContext(), 30F);
        int vertical = ViewUtils.dp2px(getContext(), 15F);
        textView.setPadding(padding, vertical, padding, vertical);
        textView.setText(text);
        textView.setTextColor(getResources().getColor(android.R.color.white));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16F);
        textView.setTypeface(Typeface.DEFAULT);
        toast.setView(textView);
        toast.setGravity(Gravity.CENTER, 0, -150);
        toast.show();
    }

    private TimePickerView createTimePicker(OnTimeSelectListener listener,
                                            CustomListener customListener) {
        // Both pickers use cyclic wheels and a custom layout. customListener receives the inflated
        // layout so it can bind the finish, cancel and no-limit controls.
        return new TimePickerBuilder(getContext(), listener)
                .setLineSpacingMultiplier(3.1F)
                .isCyclic(true)
                .setLayoutRes(R.layout.ctid_open_layout_4x_wheel_time, customListener)
                .build();
    }

    private class EndTimeClickListener implements View.OnClickListener {

        public void onClick(View v) {
            // Skips the call while the picker is already showing, so repeated taps do not open it
            // twice.
            if (!endTimePicker.isShowing()) {
                hideKeyboard();
                endTimePicker.show(v);
            }
        }

    }

    private class StartTimeClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // As with the end picker, the keyboard is hidden and the picker is shown only if it is
            // not already showing.
            if (!startTimePicker.isShowing()) {
                hideKeyboard();
                startTimePicker.show(v);
            }
        }
    }

    /**
     * Static, and holds the fragment only through a WeakReference, so queued messages do not keep
     * a destroyed fragment alive.
     */
    private static class MessageHandler extends Handler {
        static final int TIME_OUT = 0;
        static final int OCR_RESULT = 3;
        static final int NETCARD = 4;
        static final int ERROR = 5;

        private WeakReference<Input4XInfoFragment> fragmentRef;

        MessageHandler(Input4XInfoFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            Input4XInfoFragment fragment = fragmentRef.get();
            // If the fragment is gone or its activity is finishing, every pending message is
            // dropped instead of touching views that are no longer valid.
            if (fragment == null || fragment.getContext() == null
                    || fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
                this.removeCallbacksAndMessages(null);
                return;
            }

            switch (msg.what) {
                case OCR_RESULT:
                    // Puts the message text into the name field; the "" + concatenation turns a
                    // null into the text "null".
                    fragment.nameEdit.setText("" + msg.obj);
                    break;
                case NETCARD:
                    // Wraps the mapped code in a ResultData and hands it, along with the activity,
                    // to the session's result callback.
                    ResultData result = new ResultData();
                    result.resultCd = "" + msg.obj;
                    AppSession.getInstance().resultCallback.onResult(result, null, fragment.getActivity());
                    break;
                case ERROR:
                    // Shows a type-1 status carrying the error text, opens StatusFragment, and
                    // finishes this activity.
                    AppSession.getInstance().showStatus(new StatusInfo.Builder()
                        .type(1, AppSession.getInstance().statusConfig)
                        .message("" + msg.obj)
                        .build());
                    ShowActivity.launchBaseFragment(fragment.getActivity(), StatusFragment.class);
                    fragment.getActivity().finish();
                    break;
                case TIME_OUT:
                    // Hides the loading view and marks the confirm button as selected, so the next
                    // click takes the submit path.
                    fragment.loadingView.setVisibility(View.GONE);
                    fragment.confirmButton.setSelected(true);
                    break;
                default:
                    break;
            }

        }

    }

    /**
     * The base validate always passes; subclasses add stricter checks. required marks the field
     * that the watcher's 22-character limit applies to.
     */
    static class FieldValidator {
        EditText editText;
        int hintResId;
        boolean required;

        FieldValidator(EditText editText, int hintResId) {
            this.editText = editText;
            this.hintResId = hintResId;
        }

        String getText() {
            return this.editText.getText().toString();
        }

        boolean validate() {
            return true;
        }

    }

    private class InputTextWatcher implements TextWatcher {
        /**
         * skipNext is set just before a programmatic setText, so the afterTextChanged call that
         * this triggers is ignored. lastValid holds the latest text of at most 22 characters.
         */
        boolean skipNext;
        CharSequence lastValid;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Changes made while the fragment is not visible are ignored.
            if (!isVisible()) return;

            if (skipNext) {
                skipNext = false;
                return;
            }

            String text = s.toString();
            int charCount = text.length();

            boolean greater = (charCount > 22);

            if (!greater) {
                lastValid = text;
            }
            // Text with multi-byte characters is limited to 22 characters; the name is reset to the last valid text
            for (FieldValidator validator : validators) {
                // Only the first required validator is ever checked, because the loop ends after
                // it either returns or breaks.
                if (!validator.required) {
                    continue;
                }
                // A character count that differs from the byte count in the default charset means
                // multi-byte characters are present. For example, 23 Chinese characters give 69
                // UTF-8 bytes and are reverted, while 23 ASCII letters give 23 bytes and are kept.
                if (charCount != text.getBytes().length && greater) {
                    showToast("中文字符最多22个");
                    if (lastValid != null) {
                        skipNext = true;
                        int selection = lastValid.length();
                        nameEdit.setText(lastValid);
                        nameEdit.setSelection(selection);
                    }
                    return;
                }
                break;
            }
            // Despite its name, empty stays true only when no field is empty, so the button is
            // selected exactly when the form is complete.
            boolean empty = true;
            for (FieldValidator validator : validators) {
                if (TextUtils.isEmpty(validator.getText())) {
                    empty = false;
                    break;
                }
            }
            confirmButton.setSelected(empty);
        }

    }

}
