/*
 * Provides an on-screen keypad view that holds one swappable key layout at a time and reports
 * presses to a single KeyActionListener, either as value strings or as integer function codes. The
 * outer view inflates a header and a container, and setKeyboardType rebuilds the layout inside
 * that container from an integer type. The layouts are inner classes, so they call the outer
 * view's notify methods, dismissPopup and setKeyboardType directly. Switch keys inside a layout
 * call setKeyboardType and then copy the confirm-key settings held by the old layout onto the new
 * one. The view can be embedded as is, or shown in a bottom popup through showPopup; closing that
 * popup is reported as code 9.
 */
package com.velrodor.common.widget.keyboard;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.velrodor.base2.ui.widget.AdaptivePopupWindow;
import com.velrodor.common.CommonIds;
import com.velrodor.common.CommonStyles;
import com.velrodor.common.DrawableRes2;
import resources.LayoutRes2;
import com.velrodor.common.StringIds;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * 安全键盘
 */
public class UPSecurityKeyboard extends FrameLayout implements PopupWindow.OnDismissListener {
    /**
     * Starts at -1, which matches no type, so the constructor's setKeyboardType(0) sees a change
     * and builds the first layout. Later calls that pass the current type are ignored.
     */
    private int keyboardType = -1;

    /**
     * Header supplied by the caller in place of the title. It is kept so that the next
     * setCustomHeadView call can remove it from headContainer.
     */
    private View customHeadView;
    /**
     * Header area that holds titleView and, when one is set, the custom head view.
     */
    private RelativeLayout headContainer;
    private TextView titleView;
    /**
     * Holds only the current keyboard layout. rebuildKeyboard removes the old layout before it
     * adds the new one.
     */
    private FrameLayout keyboardContainer;
    /**
     * The current layout, or null when keyboardType matches no case in rebuildKeyboard. Every
     * delegating setter checks for null and then does nothing.
     */
    private KeyboardBase keyboardView;
    /**
     * May be null. Each notify method and onDismiss check it, so presses are dropped without
     * notice until setCallback is called.
     */
    private KeyActionListener callback;

    /**
     * Created on the first showPopup and reused after that, so its listener and animation are set
     * only once.
     */
    private AdaptivePopupWindow popupWindow;

    @SuppressWarnings("unused")
    public UPSecurityKeyboard(Context context) {
        // Passes null attributes. The two-argument constructor does all the setup.
        this(context, null);
    }

    public UPSecurityKeyboard(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The shell layout must be inflated into this view before the findViewById calls below can
        // find the header, title and container.
        inflate(context, LayoutRes2.security_keyboard, this);
        headContainer = findViewById(CommonIds.keyboard_head_container);
        titleView = findViewById(CommonIds.keyboard_title);
        keyboardContainer = findViewById(CommonIds.keyboard_container);
        // Builds the number layout (type 0) last, because rebuildKeyboard needs keyboardContainer
        // to be assigned already.
        setKeyboardType(0);
    }

    /**
     * Forwards to the current layout only. A layout built later by an outside setKeyboardType
     * starts from its own default of enabled, while switch keys inside a layout carry the flag
     * over.
     */
    public void enableConfirm(boolean enable) {
        if (keyboardView != null) {
            keyboardView.enableConfirm(enable);
        }
    }

    /**
     * Returns true only when a showing popup was dismissed, which also fires onDismiss and code 9.
     * When the view is embedded without a popup, or the popup is hidden, it does nothing and
     * returns false.
     */
    public boolean dismissPopup() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            return true;
        }
        return false;
    }

    public int getKeyboardType() {
        return keyboardType;
    }

    /**
     * False before the first showPopup, since popupWindow is still null then.
     */
    public boolean isPopupShowing() {
        return popupWindow != null && popupWindow.isShowing();
    }

    /**
     * The popup wraps this whole view at full width and content height, and is touchable so that
     * key presses reach the layouts. The anchor is used only to find the window to show in; the
     * popup is placed at the bottom with no offset.
     */
    public void showPopup(View anchor) {
        if (popupWindow == null) {
            popupWindow = new AdaptivePopupWindow(this, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setTouchable(true);
            popupWindow.setAnimationStyle(CommonStyles.keyboard_popup_animation);
            popupWindow.setOnDismissListener(this);
        }
        // Repeated calls while the popup is showing are ignored, so the popup is never shown
        // twice.
        if (!popupWindow.isShowing()) {
            popupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * Runs each time the popup closes, whether through the hide key, confirm or an outside
     * dismissPopup, and reports code 9. After a confirm the listener therefore receives 2 and then
     * 9.
     */
    @Override
    public void onDismiss() {
        if (callback != null) {
            callback.onFunctionKeyClick(9);
        }
    }

    /**
     * Replaces any earlier listener. Passing null stops all notifications.
     */
    public void setCallback(KeyActionListener callback) {
        this.callback = callback;
    }

    /**
     * Takes a drawable resource id. Like the other confirm setters, it applies to the current
     * layout only and is ignored when no layout is built.
     */
    public void setConfirmBackground(int id) {
        if (keyboardView != null) {
            keyboardView.setConfirmBackground(id);
        }
    }

    public void setConfirmText(String text) {
        if (keyboardView != null) {
            keyboardView.setConfirmText(text);
        }
    }

    /**
     * Takes a color resource id, which the layout resolves through ContextCompat. It is not a
     * color value.
     */
    public void setConfirmTextColorResId(int id) {
        if (keyboardView != null) {
            keyboardView.setConfirmTextColorResId(id);
        }
    }

    /**
     * Removes the previous head only if it still has a parent, then adds the new one at full
     * width. Passing null brings the title back. Example: setting A and then B removes A and adds
     * B, and the title stays hidden. The new view must not already have a parent, because addView
     * throws in that case.
     */
    public void setCustomHeadView(View customHeadView) {
        if (this.customHeadView != null && this.customHeadView.getParent() != null) {
            headContainer.removeView(this.customHeadView);
        }
        this.customHeadView = customHeadView;

        if (this.customHeadView != null) {
            headContainer.addView(customHeadView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            titleView.setVisibility(GONE);
        } else {
            titleView.setVisibility(VISIBLE);
        }
    }

    /**
     * Ignores ids of 0 or below, so the current title stays. The String overload has no such check
     * and sets null or empty text as given.
     */
    public void setKeyboardTitle(int resId) {
        if (resId > 0) {
            titleView.setText(resId);
        }
    }

    public void setKeyboardTitle(String title) {
        titleView.setText(title);
    }

    /**
     * Rebuilds only on a real change, so repeating the current type keeps the same layout and its
     * state, such as shift case or shuffled digits. A rebuild drops the confirm settings and
     * random flag of the old layout, so callers must set them again.
     */
    public void setKeyboardType(int type) {
        if (keyboardType != type) {
            keyboardType = type;
            rebuildKeyboard();
        }
    }

    /**
     * Only the number layout reorders its digits. The letter layout just stores the flag, and the
     * other layouts ignore it.
     */
    public void setRandom(boolean enable) {
        if (keyboardView != null) {
            keyboardView.setRandom(enable);
        }
    }

    /**
     * Maps each type to a layout: 0 number; 1 letter that returns to 0; 2 symbol; 3 search; 4
     * price; 5 count with the count label; 6 count with the amount label; 7 letter that returns to
     * 3; 8 to 10 search without switch; 11 letter that returns to 9; 12 letter that returns to 10.
     * Any other value leaves the container empty.
     */
    private void rebuildKeyboard() {
        // Removes the old layout first so the container never holds two. This can run while that
        // layout's own onClick is still running; the rest of that handler runs on the detached
        // instance.
        keyboardContainer.removeView(keyboardView);
        keyboardView = null;

        switch (keyboardType) {
            case 4: {
                keyboardView = new KeyboardNumberPrice(getContext());
                break;
            }
            case 5: {
                keyboardView = new KeyboardNumberCount(getContext(), false);
                break;
            }
            case 6: {
                keyboardView = new KeyboardNumberCount(getContext(), true);
                break;
            }
            case 3: {
                keyboardView = new KeyboardSearch(getContext());
                break;
            }
            case 8: {
                keyboardView = new KeyboardSearchWithoutSwitch(getContext(), 8);
                break;
            }
            case 2: {
                keyboardView = new KeyboardSymbol(getContext());
                break;
            }
            case 1: {
                keyboardView = new KeyboardLetter(getContext(), 0);
                break;
            }
            case 7: {
                keyboardView = new KeyboardLetter(getContext(), 3);
                break;
            }
            case 9: {
                keyboardView = new KeyboardSearchWithoutSwitch(getContext(), 9);
                break;
            }
            case 10: {
                keyboardView = new KeyboardSearchWithoutSwitch(getContext(), 10);
                break;
            }
            case 11: {
                keyboardView = new KeyboardLetter(getContext(), 9);
                break;
            }
            case 12: {
                keyboardView = new KeyboardLetter(getContext(), 10);
                break;
            }
            case 0: {
                keyboardView = new KeyboardNumber(getContext());
                break;
            }
        }
        // Skips the add when the type matched no case, so an unknown type leaves only an empty
        // container.
        if (keyboardView != null) {
            keyboardContainer.addView(keyboardView);
        }
    }

    private void notifyClear() {
        if (callback != null) {
            callback.onFunctionKeyClick(1);
        }
    }

    /**
     * Confirm also closes the popup when one is showing. An embedded view stays visible and only
     * the code 2 is sent.
     */
    private void notifyConfirm() {
        if (callback != null) {
            callback.onFunctionKeyClick(2);
        }
        dismissPopup();
    }

    private void notifyDelete() {
        if (callback != null) {
            callback.onFunctionKeyClick(0);
        }
    }

    /**
     * Used for the codes that have no method of their own, such as the count keys and the search
     * action key.
     */
    private void notifyFunctionKey(int code) {
        if (callback != null) {
            callback.onFunctionKeyClick(code);
        }
    }

    /**
     * The value is the label text of the pressed key, so it follows any shuffling, case change or
     * relabelling done on that key.
     */
    private void notifyValueKey(String value) {
        if (callback != null) {
            callback.onValueKeyClick(value);
        }
    }

    /**
     * Function key codes: 0 delete, 1 clear, 2 confirm, 9 popup dismissed;
     * the other codes come from the special keys of the single keyboards.
     */
    public interface KeyActionListener {
        /**
         * Besides the codes listed above, KeyboardNumberCount sends 3, 4, 5, 6 and 11, plus 7 or 8
         * for its input key, and KeyboardSearch sends 10 for its action key.
         */
        void onFunctionKeyClick(int code);

        /**
         * Receives exactly the label shown on the key, with one call per key press.
         */
        void onValueKeyClick(String value);
    }

    /**
     * Base for every layout. It inflates the subclass layout into itself and keeps the last
     * confirm-key settings so that a switch key can copy them to the next layout. keyboardLayoutId
     * is called from this constructor before subclass fields are initialised, so it must return a
     * constant and must not read subclass state.
     */
    abstract static class KeyboardBase extends ConstraintLayout {
        /**
         * Set by each subclass constructor after super returns, and null until then; the setters
         * guard against that null.
         */
        protected TextView mConfirmView;

        protected boolean mIsRandom;

        /**
         * Defaults to enabled. It is copied to the next layout on every switch, while the text,
         * color and background are copied only when they have been set.
         */
        protected boolean mConfirmEnable = true;

        protected String mConfirmText;
        /**
         * Zero means unset. The switch handlers copy these ids only when they are greater than
         * zero.
         */
        protected int mConfirmBackgroundId;
        protected int mConfirmTextColorId;

        public KeyboardBase(@NonNull Context context) {
            this(context, null);
        }

        public KeyboardBase(@NonNull Context context, @Nullable AttributeSet attrs) {
            super(context, attrs);
            // Runs before the subclass constructor body, so the layout's views already exist when
            // that body calls findViewById.
            inflate(context, keyboardLayoutId(), this);
        }

        public abstract TextView getConfirmView();

        /**
         * Each setter stores its value only when a confirm view exists, so a stored value always
         * matches what the view shows.
         */
        public void enableConfirm(boolean enable) {
            if (getConfirmView() != null) {
                mConfirmEnable = enable;
                getConfirmView().setEnabled(enable);
            }
        }

        public void setConfirmBackground(int id) {
            if (getConfirmView() != null) {
                mConfirmBackgroundId = id;
                getConfirmView().setBackgroundResource(id);
            }
        }

        public void setConfirmText(String text) {
            if (getConfirmView() != null) {
                mConfirmText = text;
                getConfirmView().setText(text);
            }
        }

        public void setConfirmTextColorResId(int id) {
            if (getConfirmView() != null) {
                mConfirmTextColorId = id;
                getConfirmView().setTextColor(ContextCompat.getColor(getContext(), id));
            }
        }

        public abstract int keyboardLayoutId();

        /**
         * Called with the flag on the current layout. Each subclass decides whether to reorder its
         * keys.
         */
        public abstract void setRandom(boolean isRandom);
    }

    /**
     * 数字键盘
     */
    class KeyboardNumber extends KeyboardBase implements OnClickListener, OnLongClickListener {
        /**
         * Digit key ids in the same order as the 1 to 9, then 0 list in setRandom, so index i of
         * this array receives element i of that list.
         */
        private final int[] NUMBER_ID_ARRAY = new int[]{
                CommonIds.number_key_1, CommonIds.number_key_2, CommonIds.number_key_3, CommonIds.number_key_4, CommonIds.number_key_5,
                CommonIds.number_key_6, CommonIds.number_key_7, CommonIds.number_key_8, CommonIds.number_key_9, CommonIds.number_key_0
        };

        /**
         * Holds the ten digit views in NUMBER_ID_ARRAY order; setRandom relabels them in place.
         */
        private List<TextView> mRandomViewList;

        public KeyboardNumber(@NonNull Context context) {
            super(context);
            mConfirmView = findViewById(CommonIds.number_key_confirm);
            mConfirmView.setOnClickListener(this);

            // The switch key opens the letter layout (type 1), whose own switch key comes back to
            // type 0.
            findViewById(CommonIds.number_key_switch_letter).setOnClickListener(this);
            findViewById(CommonIds.number_key_clear).setOnClickListener(this);
            findViewById(CommonIds.number_key_hide).setOnClickListener(this);
            findViewById(CommonIds.number_key_delete).setOnClickListener(this);
            findViewById(CommonIds.number_key_delete).setOnLongClickListener(this);

            mRandomViewList = new ArrayList<>(NUMBER_ID_ARRAY.length);
            for (int id : NUMBER_ID_ARRAY) {
                TextView tv = findViewById(id);
                mRandomViewList.add(tv);
                tv.setOnClickListener(this);
            }
        }

        @Override
        public TextView getConfirmView() {
            return mConfirmView;
        }

        @Override
        public int keyboardLayoutId() {
            return LayoutRes2.keyboard_number;
        }

        @Override
        public void onClick(View v) {
            // Dispatches by view id. An id that is neither a function key nor in NUMBER_ID_ARRAY
            // is ignored.
            int id = v.getId();
            if (id == CommonIds.number_key_switch_letter) {
                // After this call the current layout is a new letter layout. The calls below reach
                // it through the outer view, while mConfirmText and the other fields are still
                // read from this old instance.
                setKeyboardType(1);
                if (!TextUtils.isEmpty(mConfirmText)) {
                    UPSecurityKeyboard.this.setConfirmText(mConfirmText);
                }
                if (mConfirmTextColorId > 0) {
                    UPSecurityKeyboard.this.setConfirmTextColorResId(mConfirmTextColorId);
                }
                if (mConfirmBackgroundId > 0) {
                    UPSecurityKeyboard.this.setConfirmBackground(mConfirmBackgroundId);
                }
                UPSecurityKeyboard.this.enableConfirm(mConfirmEnable);
                // Passes the random flag on so that switching back from letters reshuffles the
                // digits.
                UPSecurityKeyboard.this.setRandom(mIsRandom);
            } else if (id == CommonIds.number_key_clear) {
                notifyClear();
            } else if (id == CommonIds.number_key_confirm) {
                notifyConfirm();
            } else if (id == CommonIds.number_key_delete) {
                notifyDelete();
            } else if (id == CommonIds.number_key_hide) {
                // Hide only closes the popup; code 9 then comes from onDismiss. Nothing happens
                // when no popup is showing.
                dismissPopup();
            } else {
                boolean find = false;
                for (int i : NUMBER_ID_ARRAY) {
                    if (i == id) {
                        find = true;
                        break;
                    }
                }
                if (find) {
                    // The cast relies on each id in NUMBER_ID_ARRAY being a TextView in this
                    // layout.
                    String text = ((TextView) findViewById(id)).getText().toString();
                    notifyValueKey(text);
                }
            }
        }

        /**
         * Returning true consumes the long press, so the clear is not followed by a delete click.
         */
        @Override
        public boolean onLongClick(View v) {
            if (v.getId() == CommonIds.number_key_delete) {
                notifyClear();
                return true;
            }
            return false;
        }

        /**
         * Builds the labels 1 to 9 followed by 0, and shuffles them with SecureRandom when random
         * is on. Example: with random off, key_1 shows 1 and key_0 shows 0; with random on, the
         * ten keys get a permutation of the same ten digits, so each digit appears exactly once.
         * Each call shuffles again.
         */
        @Override
        public void setRandom(boolean isRandom) {
            mIsRandom = isRandom;
            // Arrays.asList gives a fixed-size list. Collections.shuffle can still reorder it,
            // because it only swaps elements.
            List<Integer> numberList = Arrays.asList(1, 2, 3, 4, 5, 6, 7, 8, 9, 0);
            if (isRandom) {
                Collections.shuffle(numberList, new SecureRandom());
            }
            // Labels change only when there is exactly one view for each of the ten digits;
            // otherwise they are left as they are.
            if (mRandomViewList != null && !mRandomViewList.isEmpty() && mRandomViewList.size() == numberList.size()) {
                for (int i = 0; i < mRandomViewList.size(); i++) {
                    mRandomViewList.get(i).setText(String.valueOf(numberList.get(i)));
                }
            }
        }
    }

    /**
     * Digit layout with one extra value key. This class binds no clear or switch key, and
     * setRandom has no effect on it.
     */
    class KeyboardNumberPrice extends KeyboardBase implements OnClickListener, OnLongClickListener {
        /**
         * The extra key is treated as a value key, so it sends whatever label the layout gives it.
         */
        private final int[] NUMBER_ID_ARRAY = new int[]{
                CommonIds.number_key_1, CommonIds.number_key_2, CommonIds.number_key_3, CommonIds.number_key_4, CommonIds.number_key_5,
                CommonIds.number_key_6, CommonIds.number_key_7, CommonIds.number_key_8, CommonIds.number_key_9, CommonIds.number_key_0,
                CommonIds.number_key_price_extra
        };

        public KeyboardNumberPrice(@NonNull Context context) {
            super(context);
            mConfirmView = findViewById(CommonIds.number_key_confirm);
            mConfirmView.setOnClickListener(this);
            findViewById(CommonIds.number_key_hide).setOnClickListener(this);

            findViewById(CommonIds.number_key_delete).setOnClickListener(this);
            findViewById(CommonIds.number_key_delete).setOnLongClickListener(this);

            for (int id : NUMBER_ID_ARRAY) {
                findViewById(id).setOnClickListener(this);
            }
        }

        @Override
        public TextView getConfirmView() {
            return mConfirmView;
        }

        @Override
        public int keyboardLayoutId() {
            return LayoutRes2.keyboard_number_price;
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == CommonIds.number_key_delete) {
                notifyDelete();
            } else if (id == CommonIds.number_key_confirm) {
                notifyConfirm();
            } else if (id == CommonIds.number_key_hide) {
                dismissPopup();
            } else {
                boolean find = false;
                for (int i : NUMBER_ID_ARRAY) {
                    if (i == id) {
                        find = true;
                        break;
                    }
                }
                if (find) {
                    String text = ((TextView) findViewById(id)).getText().toString();
                    notifyValueKey(text);
                }
            }
        }

        @Override
        public boolean onLongClick(View v) {
            if (v.getId() == CommonIds.number_key_delete) {
                notifyClear();
                return true;
            }
            return false;
        }

        /**
         * Ignores the flag; the keys keep their layout order, and mIsRandom stays false.
         */
        @Override
        public void setRandom(boolean isRandom) {
        }
    }

    /**
     * Digit layout with extra action keys. inputAmount chooses both the label of the input key and
     * the code it sends: 7 when true (type 6) and 8 when false (type 5).
     */
    class KeyboardNumberCount extends KeyboardBase implements OnClickListener, OnLongClickListener {
        private final int[] NUMBER_ID_ARRAY = new int[]{
                CommonIds.number_key_1, CommonIds.number_key_2, CommonIds.number_key_3, CommonIds.number_key_4, CommonIds.number_key_5,
                CommonIds.number_key_6, CommonIds.number_key_7, CommonIds.number_key_8, CommonIds.number_key_9, CommonIds.number_key_0,
                CommonIds.number_key_count_extra
        };
        private boolean mInputAmount;
        private TextView mInputCountView;
        /**
         * Hidden at construction. Only enableInputAmount(false) shows it, and that call hides the
         * input key instead.
         */
        private TextView mTwoThirdsView;

        public KeyboardNumberCount(@NonNull Context context, boolean inputAmount) {
            super(context);
            mInputAmount = inputAmount;

            findViewById(CommonIds.count_key_action_3).setOnClickListener(this);
            findViewById(CommonIds.count_key_action_4).setOnClickListener(this);

            findViewById(CommonIds.count_key_action_5).setOnClickListener(this);
            findViewById(CommonIds.count_key_action_6).setOnClickListener(this);

            findViewById(CommonIds.count_key_input_count).setOnClickListener(this);
            mTwoThirdsView = findViewById(CommonIds.count_key_two_thirds);
            mTwoThirdsView.setOnClickListener(this);
            mInputCountView = findViewById(CommonIds.count_key_input_count);
            mInputCountView.setOnClickListener(this);
            // The label is set from a string resource id, chosen by the same flag that picks the
            // code.
            mInputCountView.setText(mInputAmount ? StringIds.keyboard_input_amount : StringIds.keyboard_input_count);

            mTwoThirdsView.setVisibility(GONE);
            mInputCountView.setVisibility(VISIBLE);

            mConfirmView = findViewById(CommonIds.number_key_confirm);
            mConfirmView.setOnClickListener(this);

            findViewById(CommonIds.number_key_clear).setOnClickListener(this);
            findViewById(CommonIds.number_key_hide).setOnClickListener(this);

            findViewById(CommonIds.number_key_delete).setOnClickListener(this);
            findViewById(CommonIds.number_key_delete).setOnLongClickListener(this);

            for (int id : NUMBER_ID_ARRAY) {
                findViewById(id).setOnClickListener(this);
            }
        }

        @SuppressWarnings("unused")
        public void enableInputAmount(boolean enable) {
            if (mInputCountView != null) {
                mInputCountView.setVisibility(enable ? VISIBLE : GONE);
            }
            if (mTwoThirdsView != null) {
                mTwoThirdsView.setVisibility(enable ? GONE : VISIBLE);
            }
        }

        @Override
        public TextView getConfirmView() {
            return mConfirmView;
        }

        @Override
        public int keyboardLayoutId() {
            return LayoutRes2.keyboard_number_count;
        }

        @Override
        public void onClick(View v) {
            // Function keys are checked before the digit lookup. The two-thirds key sends 11, and
            // the input key sends 7 or 8 as fixed at construction.
            int id = v.getId();
            if (id == CommonIds.count_key_action_3) {
                notifyFunctionKey(3);
            } else if (id == CommonIds.count_key_action_4) {
                notifyFunctionKey(4);
            } else if (id == CommonIds.count_key_two_thirds) {
                notifyFunctionKey(11);
            } else if (id == CommonIds.count_key_action_5) {
                notifyFunctionKey(5);
            } else if (id == CommonIds.count_key_action_6) {
                notifyFunctionKey(6);
            } else if (id == CommonIds.count_key_input_count) {
                notifyFunctionKey(mInputAmount ? 7 : 8);
            } else if (id == CommonIds.number_key_clear) {
                notifyClear();
            } else if (id == CommonIds.number_key_confirm) {
                notifyConfirm();
            } else if (id == CommonIds.number_key_hide) {
                dismissPopup();
            } else if (id == CommonIds.number_key_delete) {
                notifyDelete();
            } else {
                boolean find = false;
                for (int i : NUMBER_ID_ARRAY) {
                    if (i == id) {
                        find = true;
                        break;
                    }
                }
                if (find) {
                    String text = ((TextView) findViewById(id)).getText().toString();
                    notifyValueKey(text);
                }
            }
        }

        @Override
        public boolean onLongClick(View v) {
            if (v.getId() == CommonIds.number_key_delete) {
                notifyClear();
                return true;
            }
            return false;
        }

        /**
         * Ignores the flag; the digits keep their layout order.
         */
        @Override
        public void setRandom(boolean isRandom) {
        }
    }

    class KeyboardSearchWithoutSwitch extends KeyboardBase implements OnClickListener, OnLongClickListener {
        /**
         * Prefix keys, digits and the extra key. All of them are value keys that send their
         * current label.
         */
        private final int[] SYMBOL_ID_ARRAY = new int[]{
                CommonIds.search_key_prefix_600, CommonIds.search_key_prefix_601, CommonIds.search_key_prefix_000,
                CommonIds.search_key_prefix_300, CommonIds.search_key_prefix_002,
                CommonIds.search_key_1, CommonIds.search_key_2, CommonIds.search_key_3, CommonIds.search_key_4, CommonIds.search_key_5,
                CommonIds.search_key_6, CommonIds.search_key_7, CommonIds.search_key_8, CommonIds.search_key_9, CommonIds.search_key_0,
                CommonIds.search_key_stock_extra
        };

        /**
         * One of 8, 9 or 10, as passed by rebuildKeyboard. onClick reads it again to pick the
         * letter layout.
         */
        private int mSearchKeyboardType;


        public KeyboardSearchWithoutSwitch(@NonNull Context context, int type) {
            super(context);
            mSearchKeyboardType = type;
            mConfirmView = findViewById(CommonIds.search_key_confirm);
            mConfirmView.setOnClickListener(this);

            findViewById(CommonIds.search_key_clear).setOnClickListener(this);
            findViewById(CommonIds.search_key_hide).setOnClickListener(this);

            findViewById(CommonIds.search_key_delete).setOnClickListener(this);
            findViewById(CommonIds.search_key_delete).setOnLongClickListener(this);

            View chinese = findViewById(CommonIds.search_key_switch_letter);
            // Type 8 shows the extra key and hides the switch key; types 9 and 10 do the opposite.
            // INVISIBLE keeps the space of the hidden key in the layout.
            boolean stockSearch = mSearchKeyboardType == 8;
            findViewById(CommonIds.search_key_stock_extra).setVisibility(stockSearch ? VISIBLE : INVISIBLE);
            chinese.setVisibility(stockSearch ? INVISIBLE : VISIBLE);
            chinese.setOnClickListener(this);

            // Type 10 relabels the five prefix keys with a second set of strings, while 8 and 9
            // keep the first set. Because values are read from labels, the text sent changes with
            // them.
            boolean searchType2 = mSearchKeyboardType == 10;
            ((TextView) findViewById(CommonIds.search_key_prefix_600)).setText(searchType2 ? "400" : "600");
            ((TextView) findViewById(CommonIds.search_key_prefix_601)).setText(searchType2 ? "420" : "601");
            ((TextView) findViewById(CommonIds.search_key_prefix_000)).setText(searchType2 ? "430" : "000");
            ((TextView) findViewById(CommonIds.search_key_prefix_300)).setText(searchType2 ? "83" : "300");
            ((TextView) findViewById(CommonIds.search_key_prefix_002)).setText(searchType2 ? "87" : "002");

            for (int id : SYMBOL_ID_ARRAY) {
                findViewById(id).setOnClickListener(this);
            }
        }

        @Override
        public TextView getConfirmView() {
            return mConfirmView;
        }

        @Override
        public int keyboardLayoutId() {
            return LayoutRes2.keyboard_search_without_switch;
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == CommonIds.search_key_delete) {
                notifyDelete();
            } else if (id == CommonIds.search_key_clear) {
                notifyClear();
            } else if (id == CommonIds.search_key_confirm) {
                notifyConfirm();
            } else if (id == CommonIds.search_key_hide) {
                dismissPopup();
            } else if (id == CommonIds.search_key_switch_letter) {
                // Type 9 goes to letter type 11 and type 10 to type 12, whose switch keys come
                // back to 9 and 10. Any other type goes to 7, which returns to KeyboardSearch type
                // 3 rather than to this layout.
                if (mSearchKeyboardType == 9) {
                    setKeyboardType(11);
                } else if (mSearchKeyboardType == 10) {
                    setKeyboardType(12);
                } else {
                    setKeyboardType(7);
                }
                // Text, color and background are copied only when set; the enable flag below is
                // always copied.
                if (!TextUtils.isEmpty(mConfirmText)) {
                    UPSecurityKeyboard.this.setConfirmText(mConfirmText);
                }
                if (mConfirmTextColorId > 0) {
                    UPSecurityKeyboard.this.setConfirmTextColorResId(mConfirmTextColorId);
                }
                if (mConfirmBackgroundId > 0) {
                    UPSecurityKeyboard.this.setConfirmBackground(mConfirmBackgroundId);
                }
                UPSecurityKeyboard.this.enableConfirm(mConfirmEnable);
            } else {
                boolean find = false;
                for (int i : SYMBOL_ID_ARRAY) {
                    if (i == id) {
                        find = true;
                        break;
                    }
                }
                if (find) {
                    String text = ((TextView) findViewById(id)).getText().toString();
                    notifyValueKey(text);
                }
            }
        }

        @Override
        public boolean onLongClick(View v) {
            if (v.getId() == CommonIds.search_key_delete) {
                notifyClear();
                return true;
            }
            return false;
        }

        @Override
        public void setRandom(boolean isRandom) {
        }
    }

    /**
     * Search layout with a switch key to letters and an action key that sends code 10.
     */
    class KeyboardSearch extends KeyboardBase implements OnClickListener, OnLongClickListener {
        private final int[] SYMBOL_ID_ARRAY = new int[]{
                CommonIds.search_key_prefix_600, CommonIds.search_key_prefix_601, CommonIds.search_key_prefix_000,
                CommonIds.search_key_prefix_300, CommonIds.search_key_prefix_002,
                CommonIds.search_key_1, CommonIds.search_key_2, CommonIds.search_key_3, CommonIds.search_key_4, CommonIds.search_key_5,
                CommonIds.search_key_6, CommonIds.search_key_7, CommonIds.search_key_8, CommonIds.search_key_9, CommonIds.search_key_0
        };

        public KeyboardSearch(@NonNull Context context) {
            super(context);
            mConfirmView = findViewById(CommonIds.search_key_confirm);
            mConfirmView.setOnClickListener(this);

            findViewById(CommonIds.search_key_switch_letter).setOnClickListener(this);
            findViewById(CommonIds.search_key_action).setOnClickListener(this);
            findViewById(CommonIds.search_key_clear).setOnClickListener(this);
            findViewById(CommonIds.search_key_hide).setOnClickListener(this);

            findViewById(CommonIds.search_key_delete).setOnClickListener(this);
            findViewById(CommonIds.search_key_delete).setOnLongClickListener(this);

            for (int id : SYMBOL_ID_ARRAY) {
                findViewById(id).setOnClickListener(this);
            }
        }

        @Override
        public TextView getConfirmView() {
            return mConfirmView;
        }

        @Override
        public int keyboardLayoutId() {
            return LayoutRes2.keyboard_search;
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == CommonIds.search_key_delete) {
                notifyDelete();
            } else if (id == CommonIds.search_key_switch_letter) {
                // Opens letter type 7, whose switch key comes back to type 3.
                setKeyboardType(7);
                if (!TextUtils.isEmpty(mConfirmText)) {
                    UPSecurityKeyboard.this.setConfirmText(mConfirmText);
                }
                if (mConfirmTextColorId > 0) {
                    UPSecurityKeyboard.this.setConfirmTextColorResId(mConfirmTextColorId);
                }
                if (mConfirmBackgroundId > 0) {
                    UPSecurityKeyboard.this.setConfirmBackground(mConfirmBackgroundId);
                }
                UPSecurityKeyboard.this.enableConfirm(mConfirmEnable);
            } else if (id == CommonIds.search_key_action) {
                notifyFunctionKey(10);
            } else if (id == CommonIds.search_key_clear) {
                notifyClear();
            } else if (id == CommonIds.search_key_confirm) {
                notifyConfirm();
            } else if (id == CommonIds.search_key_hide) {
                dismissPopup();
            } else {
                boolean find = false;
                for (int i : SYMBOL_ID_ARRAY) {
                    if (i == id) {
                        find = true;
                        break;
                    }
                }
                if (find) {
                    String text = ((TextView) findViewById(id)).getText().toString();
                    notifyValueKey(text);
                }
            }
        }

        @Override
        public boolean onLongClick(View v) {
            if (v.getId() == CommonIds.search_key_delete) {
                notifyClear();
                return true;
            }
            return false;
        }

        @Override
        public void setRandom(boolean isRandom) {
        }
    }

    /**
     * 标点符号键盘
     */
    class KeyboardSymbol extends KeyboardBase implements OnClickListener, OnLongClickListener {
        /**
         * Thirty-two value keys, each sending its label. This class binds no hide or clear key, so
         * a long press on delete is its only way to clear.
         */
        private final int[] SYMBOL_ID_ARRAY = new int[]{
                CommonIds.symbol_key_1, CommonIds.symbol_key_2, CommonIds.symbol_key_3, CommonIds.symbol_key_4, CommonIds.symbol_key_5,
                CommonIds.symbol_key_6, CommonIds.symbol_key_7, CommonIds.symbol_key_8, CommonIds.symbol_key_9, CommonIds.symbol_key_10,
                CommonIds.symbol_key_11, CommonIds.symbol_key_12, CommonIds.symbol_key_13, CommonIds.symbol_key_14,
                CommonIds.symbol_key_15, CommonIds.symbol_key_16, CommonIds.symbol_key_17, CommonIds.symbol_key_18, CommonIds.symbol_key_19,
                CommonIds.symbol_key_20,
                CommonIds.symbol_key_21, CommonIds.symbol_key_22, CommonIds.symbol_key_23, CommonIds.symbol_key_24, CommonIds.symbol_key_25,
                CommonIds.symbol_key_26, CommonIds.symbol_key_27, CommonIds.symbol_key_28, CommonIds.symbol_key_29,
                CommonIds.symbol_key_30, CommonIds.symbol_key_31, CommonIds.symbol_key_32
        };

        public KeyboardSymbol(@NonNull Context context) {
            super(context);
            mConfirmView = findViewById(CommonIds.symbol_key_confirm);
            mConfirmView.setOnClickListener(this);

            findViewById(CommonIds.symbol_key_delete).setOnClickListener(this);
            findViewById(CommonIds.symbol_key_delete).setOnLongClickListener(this);

            findViewById(CommonIds.symbol_key_switch_number).setOnClickListener(this);
            findViewById(CommonIds.symbol_key_switch_letter).setOnClickListener(this);

            for (int id : SYMBOL_ID_ARRAY) {
                findViewById(id).setOnClickListener(this);
            }
        }

        @Override
        public TextView getConfirmView() {
            return mConfirmView;
        }

        @Override
        public int keyboardLayoutId() {
            return LayoutRes2.keyboard_symbol;
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == CommonIds.symbol_key_delete) {
                notifyDelete();
            } else if (id == CommonIds.symbol_key_switch_number) {
                // Both switch keys copy the same confirm settings and differ only in the target
                // type: 0 for numbers and 1 for letters.
                setKeyboardType(0);
                if (!TextUtils.isEmpty(mConfirmText)) {
                    UPSecurityKeyboard.this.setConfirmText(mConfirmText);
                }
                if (mConfirmTextColorId > 0) {
                    UPSecurityKeyboard.this.setConfirmTextColorResId(mConfirmTextColorId);
                }
                if (mConfirmBackgroundId > 0) {
                    UPSecurityKeyboard.this.setConfirmBackground(mConfirmBackgroundId);
                }
                UPSecurityKeyboard.this.enableConfirm(mConfirmEnable);
            } else if (id == CommonIds.symbol_key_switch_letter) {
                setKeyboardType(1);
                if (!TextUtils.isEmpty(mConfirmText)) {
                    UPSecurityKeyboard.this.setConfirmText(mConfirmText);
                }
                if (mConfirmTextColorId > 0) {
                    UPSecurityKeyboard.this.setConfirmTextColorResId(mConfirmTextColorId);
                }
                if (mConfirmBackgroundId > 0) {
                    UPSecurityKeyboard.this.setConfirmBackground(mConfirmBackgroundId);
                }
                UPSecurityKeyboard.this.enableConfirm(mConfirmEnable);
            } else if (id == CommonIds.symbol_key_confirm) {
                notifyConfirm();
            } else {
                boolean find = false;
                for (int i : SYMBOL_ID_ARRAY) {
                    if (i == id) {
                        find = true;
                        break;
                    }
                }
                if (find) {
                    String text = ((TextView) findViewById(id)).getText().toString();
                    notifyValueKey(text);
                }
            }
        }

        @Override
        public boolean onLongClick(View v) {
            if (v.getId() == CommonIds.symbol_key_delete) {
                notifyClear();
                return true;
            }
            return false;
        }

        @Override
        public void setRandom(boolean isRandom) {
        }
    }

    /**
     * 字母键盘
     */
    class KeyboardLetter extends KeyboardBase implements OnClickListener, OnLongClickListener {
        /**
         * The 26 letter keys in row order; shift rewrites all of their labels.
         */
        private final int[] LETTER_ID_ARRAY = new int[]{
                CommonIds.letter_key_q, CommonIds.letter_key_w, CommonIds.letter_key_e, CommonIds.letter_key_r, CommonIds.letter_key_t,
                CommonIds.letter_key_y, CommonIds.letter_key_u, CommonIds.letter_key_i, CommonIds.letter_key_o, CommonIds.letter_key_p,
                CommonIds.letter_key_a, CommonIds.letter_key_s, CommonIds.letter_key_d, CommonIds.letter_key_f,
                CommonIds.letter_key_g, CommonIds.letter_key_h, CommonIds.letter_key_j, CommonIds.letter_key_k, CommonIds.letter_key_l,
                CommonIds.letter_key_z, CommonIds.letter_key_x, CommonIds.letter_key_c, CommonIds.letter_key_v, CommonIds.letter_key_b,
                CommonIds.letter_key_n, CommonIds.letter_key_m
        };

        private ImageView mShiftImageView;
        /**
         * Starts in lower case on each new instance, so switching away and back resets the case.
         */
        private boolean mIsUpperCase;
        // keyboard type opened by the number switch key
        private int mNumberKeyboardType;

        public KeyboardLetter(@NonNull Context context, int type) {
            super(context);
            mNumberKeyboardType = type;
            mIsUpperCase = false;
            mShiftImageView = findViewById(CommonIds.letter_key_shift);
            mShiftImageView.setOnClickListener(this);

            mConfirmView = findViewById(CommonIds.letter_key_confirm);
            mConfirmView.setOnClickListener(this);

            findViewById(CommonIds.letter_key_delete).setOnClickListener(this);
            findViewById(CommonIds.letter_key_delete).setOnLongClickListener(this);

            findViewById(CommonIds.letter_key_switch_number).setOnClickListener(this);

            for (int id : LETTER_ID_ARRAY) {
                findViewById(id).setOnClickListener(this);
            }
        }

        @Override
        public TextView getConfirmView() {
            return mConfirmView;
        }

        @Override
        public int keyboardLayoutId() {
            return LayoutRes2.keyboard_letter;
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
            // Shift flips the flag, swaps the icon and rewrites each label. Example: key q shows
            // q, after one shift it shows Q, and after a second shift q again; the next press of
            // that key sends the label it shows at that moment.
            if (id == CommonIds.letter_key_shift) {
                mIsUpperCase = !mIsUpperCase;
                mShiftImageView.setImageResource(mIsUpperCase ? DrawableRes2.keyboard_shift_upper : DrawableRes2.keyboard_shift_lower);
                for (int i : LETTER_ID_ARRAY) {
                    TextView tv = findViewById(i);
                    String text = tv.getText().toString();
                    tv.setText(mIsUpperCase ? text.toUpperCase() : text.toLowerCase());
                }
            } else if (id == CommonIds.letter_key_delete) {
                notifyDelete();
            } else if (id == CommonIds.letter_key_switch_number) {
                // Returns to the layout chosen at construction and passes on the random flag
                // stored here, so a shuffled number layout is shuffled again on return.
                setKeyboardType(mNumberKeyboardType);
                if (!TextUtils.isEmpty(mConfirmText)) {
                    UPSecurityKeyboard.this.setConfirmText(mConfirmText);
                }
                if (mConfirmTextColorId > 0) {
                    UPSecurityKeyboard.this.setConfirmTextColorResId(mConfirmTextColorId);
                }
                if (mConfirmBackgroundId > 0) {
                    UPSecurityKeyboard.this.setConfirmBackground(mConfirmBackgroundId);
                }
                UPSecurityKeyboard.this.enableConfirm(mConfirmEnable);
                UPSecurityKeyboard.this.setRandom(mIsRandom);
            } else if (id == CommonIds.letter_key_confirm) {
                notifyConfirm();
            } else {
                boolean find = false;
                for (int i : LETTER_ID_ARRAY) {
                    if (i == id) {
                        find = true;
                        break;
                    }
                }
                if (find) {
                    String text = ((TextView) findViewById(id)).getText().toString();
                    notifyValueKey(text);
                }
            }
        }

        @Override
        public boolean onLongClick(View v) {
            if (v.getId() == CommonIds.letter_key_delete) {
                notifyClear();
                return true;
            }
            return false;
        }

        /**
         * Only stores the flag for the next switch back to numbers; the letters are never
         * reordered.
         */
        @Override
        public void setRandom(boolean isRandom) {
            mIsRandom = isRandom;
        }
    }
}
