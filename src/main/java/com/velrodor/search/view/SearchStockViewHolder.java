/*
 * Binds one Session2 stock into a search-result row and handles clicks on the row and on its add
 * and remove optional buttons. bindView stores the stock as the item view's tag, highlights the
 * matched span of code or name, and sizes the name text by its measured width. It also shows a
 * category badge and picks which button is visible from the stock's membership in the selected
 * group. onClick reads the stock back from that tag, so a row must be bound before its clicks do
 * anything. Adding takes one of three paths, chosen by login state and by the group read once in
 * the constructor. Removing targets the same group. Each successful result swaps which of the two
 * buttons is visible.
 */
package com.velrodor.search.view;

import android.content.Context;
import android.graphics.Paint;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import user.OnDeleteResultListener;
import user.UserManager;
import app.search2.SearchHelper;
import app.optional.OptionalDataGateway;
import app.quote.model.Session2;
import app.user.model.RecordInfo;

import com.velrodor.base2.ui.widget.ToastMaker;
import com.velrodor.base2.ui.widget.UPStateImageView;
import com.velrodor.common.dialog.UPNewEditOptGroupDialog;
import com.velrodor.common.util.StockSorter;
import com.velrodor.common.util.StockUtils;
import com.velrodor.common.util.UPToastUtil;
import com.velrodor.search.SearchDimen;
import com.velrodor.search.SearchId;
import com.velrodor.search.SearchLayout;
import com.velrodor.search.SearchResultStockFragment;
import com.velrodor.search.SearchStringIds;

import java.util.ArrayList;
import java.util.List;

public class SearchStockViewHolder extends SearchBaseViewHolder<Session2> implements View.OnClickListener {
    private TextView mCategoryView;
    private TextView mNameView;
    private TextView mCodeView;
    /**
     * The two buttons act as a toggle: every visibility change in this class sets one GONE and the
     * other VISIBLE.
     */
    UPStateImageView mAddOptionalBtn;
    UPStateImageView mRemoveOptionalBtn;

    /**
     * Read once when the holder is built and final, so every bind and click of this holder uses
     * the same group even if the selection changes later.
     */
    final RecordInfo mSelectGroupData;

    public SearchStockViewHolder(Context context, View itemView, SearchItemCallback searchItemCallback, SearchResultStockFragment fragment) {
        super(context, itemView, searchItemCallback, fragment);
        // The row and both buttons share this listener; onClick tells them apart by view id, or by
        // identity for the row itself.
        itemView.setOnClickListener(this);
        mCategoryView = itemView.findViewById(SearchId.stockCategory);
        mNameView = itemView.findViewById(SearchId.stockName);
        mCodeView = itemView.findViewById(SearchId.stockCode);
        mAddOptionalBtn = itemView.findViewById(SearchId.addOptional);
        mRemoveOptionalBtn = itemView.findViewById(SearchId.removeOptional);
        mAddOptionalBtn.setOnClickListener(this);
        mRemoveOptionalBtn.setOnClickListener(this);

        // May be null; every use below falls back to group id 0 and an empty group name in that case.
        mSelectGroupData = StockSorter.getProvider();
    }

    @Override
    public void onClick(final View v) {
        // The stock set by bindView; clicks on a row that was never bound are ignored.
        final Session2 tag = (Session2) itemView.getTag();
        if (tag == null) {
            return;
        }
        int id = v.getId();
        if (id == SearchId.addOptional) {
            // When not logged in, the stock is simply added, with a plain toast. Result 0 swaps to
            // the remove button. Results -1 and -2 pick the two limit messages. Any other code
            // shows the generic add message and leaves the buttons as they are.
            if (!UserManager.isLoggedIn(mContext)) {
                OptionalDataGateway.addPosition(mContext, tag.setCode, tag.code, tag.name, new OnDeleteResultListener() {
                    @Override
                    public void onResult(int result) {
                        int msgId = SearchStringIds.addOptionalResult;
                        if (result == 0) {
                            mAddOptionalBtn.setVisibility(View.GONE);
                            mRemoveOptionalBtn.setVisibility(View.VISIBLE);
                        } else if (result == -1) {
                            msgId = SearchStringIds.optionalUpperLimit;
                        } else if (result == -2) {
                            msgId = SearchStringIds.userAddUpperLimit;
                        }
                        UPToastUtil.show(mContext, msgId);
                    }
                });
            } else {
                // Group 0 or no group selected goes through the plain path with a popup that offers
                // group editing.
                if (mSelectGroupData == null || mSelectGroupData.groupId == 0) {
                    // Result handling matches the logged-out path, but the message is shown in a
                    // custom popup instead of a plain toast.
                    OptionalDataGateway.addPosition(mContext, tag.setCode, tag.code, tag.name, new OnDeleteResultListener() {
                        @Override
                        public void onResult(int result) {
                            int msgId = SearchStringIds.addOptionalResult;
                            if (result == -1) {
                                msgId = SearchStringIds.optionalUpperLimit;
                            } else if (result == -2) {
                                msgId = SearchStringIds.userAddUpperLimit;
                            }
                            // The popup's message view and the ToastMaker both carry the same
                            // message. The popup view is what is handed to show below.
                            View popup = View.inflate(mContext, SearchLayout.optionalToast, null);
                            TextView tvMsg = popup.findViewById(SearchId.toastMessage);
                            tvMsg.setText(msgId);
                            ToastMaker toast = ToastMaker.makeText(mContext, mContext.getString(msgId), Toast.LENGTH_SHORT);
                            // On success, the popup's action is revealed and tapping the popup
                            // opens the group-editing dialog. The buttons are swapped at once,
                            // without waiting for that tap.
                            if (result == 0) {
                                popup.findViewById(SearchId.toastAction).setVisibility(View.VISIBLE);
                                popup.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        if (mContext != null) {
                                            // Skips the dialog when the host reports its activity
                                            // as destroyed, so no dialog is shown on a dead
                                            // window. With no callback, the dialog opens anyway.
                                            if (mCallback != null && mCallback.isActivityDestroy()) {
                                                return;
                                            }
                                            UPNewEditOptGroupDialog dialog = new UPNewEditOptGroupDialog(mContext, tag);
                                            dialog.setResultCallback(new UPNewEditOptGroupDialog.ResultCallback() {
                                                @Override
                                                public void onResult(boolean isCreate) {
                                                    // The row follows the dialog's outcome: true shows
                                                    // the remove button, false puts the add button back.
                                                    if (isCreate) {
                                                        mAddOptionalBtn.setVisibility(View.GONE);
                                                        mRemoveOptionalBtn.setVisibility(View.VISIBLE);
                                                    } else {
                                                        mRemoveOptionalBtn.setVisibility(View.GONE);
                                                        mAddOptionalBtn.setVisibility(View.VISIBLE);
                                                    }
                                                }
                                            });
                                            dialog.show();
                                        }
                                    }
                                });
                                mAddOptionalBtn.setVisibility(View.GONE);
                                mRemoveOptionalBtn.setVisibility(View.VISIBLE);

                            }
                            // Runs for every result code, so failures are reported through the
                            // same popup without its action.
                            toast.show(popup, true, true);
                        }
                    });

                } else {
                    // Group 0 is always in the list. The selected group is added only when its id
                    // is none of -2003, 2001, 2000 or 0. Example: groupId 15 gives [0, 15], and
                    // groupId 2000 gives just [0].
                    List<Integer> tags = new ArrayList<>();
                    tags.add(0);
                    if (mSelectGroupData.groupId != -2003
                            && mSelectGroupData.groupId != 2001
                            && mSelectGroupData.groupId != 2000
                            && mSelectGroupData.groupId != 0) {
                        tags.add(mSelectGroupData.groupId);
                    }

                    // Passes the whole id list in one call rather than adding the stock group by
                    // group.
                    OptionalDataGateway.setPositionGroups(mContext, tag.setCode, tag.code, tag.name, tags, new OnDeleteResultListener() {
                        @Override
                        public void onResult(int result) {
                            int msgId = SearchStringIds.addOptionalResult;
                            if (result == -1) {
                                msgId = SearchStringIds.optionalUpperLimit;
                            } else if (result == -2) {
                                msgId = SearchStringIds.userAddUpperLimit;
                            }
                            View popup = View.inflate(mContext, SearchLayout.optionalToast, null);
                            TextView tvMsg = popup.findViewById(SearchId.toastMessage);
                            tvMsg.setText(msgId);
                            ToastMaker toast = ToastMaker.makeText(mContext, mContext.getString(msgId), Toast.LENGTH_SHORT);
                            // Same success flow as the group-0 path, plus the group name appended
                            // to the message.
                            if (result == 0) {
                                popup.findViewById(SearchId.toastAction).setVisibility(View.VISIBLE);
                                popup.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        if (mContext != null) {
                                            if (mCallback != null && mCallback.isActivityDestroy()) {
                                                return;
                                            }
                                            UPNewEditOptGroupDialog dialog = new UPNewEditOptGroupDialog(mContext, tag);
                                            dialog.setResultCallback(new UPNewEditOptGroupDialog.ResultCallback() {
                                                @Override
                                                public void onResult(boolean isCreate) {
                                                    if (isCreate) {
                                                        mAddOptionalBtn.setVisibility(View.GONE);
                                                        mRemoveOptionalBtn.setVisibility(View.VISIBLE);
                                                    } else {
                                                        mRemoveOptionalBtn.setVisibility(View.GONE);
                                                        mAddOptionalBtn.setVisibility(View.VISIBLE);
                                                    }
                                                }
                                            });
                                            dialog.show();
                                        }
                                    }
                                });
                                mAddOptionalBtn.setVisibility(View.GONE);
                                mRemoveOptionalBtn.setVisibility(View.VISIBLE);

                                // This String shadows the outer Session2 tag only from here to the
                                // end of this block. The dialog listener declared above still
                                // refers to the stock.
                                String tag = "";
                                // The four listed group names get no suffix. For any other name,
                                // such as Tech, the message becomes the add message followed by
                                // 、“Tech”.
                                if (!TextUtils.equals("沪深京", mSelectGroupData.groupName) && !TextUtils.equals("我的自选", mSelectGroupData.groupName) && !TextUtils.equals("港股", mSelectGroupData.groupName) && !TextUtils.equals("我的持仓", mSelectGroupData.groupName)) {
                                    tag = "、“" + mSelectGroupData.groupName + "”";
                                }
                                tvMsg.setText(mContext.getString(msgId) + tag);
                            }
                            toast.show(popup, true, true);
                        }
                    });
                }
            }
        } else if (v == itemView) {
            // Row taps go to the fragment, not through mCallback, and do nothing without a
            // fragment. The position can be RecyclerView.NO_POSITION if the row is no longer
            // bound, and it is passed on unchanged.
            if (mFragment != null) {
                int position = getBindingAdapterPosition();
                mFragment.onStockItemClick(position);
            }

        } else if (v.getId() == SearchId.removeOptional) {

            // Removes from the selected group's id, or from group 0 when no group is selected.
            OptionalDataGateway.removePositionFromGroup(mContext, tag.setCode, tag.code, mSelectGroupData == null ? 0 : mSelectGroupData.groupId, new OnDeleteResultListener() {
                @Override
                public void onResult(int result) {

                    int msgId =  SearchStringIds.removeOptionalSuccess;
                    // The success message has the group name formatted in, or an empty string when
                    // there is no group. Result -1 switches to the failed message, any other
                    // nonzero code to the error message, and in both cases the buttons stay
                    // unchanged.
                    String msg =mContext.getString(msgId, mSelectGroupData == null ? "": mSelectGroupData.groupName);
                    if (result == 0 ){
                        mRemoveOptionalBtn.setVisibility(View.GONE);
                        mAddOptionalBtn.setVisibility(View.VISIBLE);
                    }else{
                        if (result == -1){
                            msg =  mContext.getString(SearchStringIds.removeOptionalFailed);
                        }else{
                            msg =  mContext.getString(SearchStringIds.removeOptionalError);
                        }
                    }
                    UPToastUtil.show(mContext, msg);

                }
            });
        }
    }

    @Override
    public void bindView(Session2 data) {
        // Stored so onClick can recover the stock; recycled rows overwrite it on every bind.
        itemView.setTag(data);

        String suspandStatus = "";
        // The suspended-status text is appended to the displayed name unless matchFlag is 0 or
        // 10000.
        if (!(data.matchFlag == 0 || data.matchFlag == 10000)) {
            suspandStatus = mContext.getString(SearchStringIds.suspendStatus);
        }
        Session2.Settings settings = data.settings;
        if (settings != null) {
            // Type 0 highlights the code. Any other type highlights the name, including the status
            // suffix. The span covers start through end inclusive, hence end + 1: start 1 and end
            // 3 colour characters 1 to 3. The range must lie inside the text, or setSpan throws.
            if (settings.type == 0) {
                SpannableString spCode = new SpannableString(data.code);
                ForegroundColorSpan foreColorSpan = new ForegroundColorSpan(SearchHelper.getSearchColor(mContext));
                spCode.setSpan(foreColorSpan, settings.start, data.settings.end + 1,
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                mCodeView.setText(spCode);
                mNameView.setText(data.name + suspandStatus);
            } else {
                mCodeView.setText(data.code);
                SpannableString spName = new SpannableString(data.name + suspandStatus);
                ForegroundColorSpan foreColorSpan = new ForegroundColorSpan(SearchHelper.getSearchColor(mContext));
                spName.setSpan(foreColorSpan, settings.start, data.settings.end + 1,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                mNameView.setText(spName);
            }
        } else {
            mNameView.setText(data.name+suspandStatus);
            mCodeView.setText(data.code);
        }
        // The width is measured on the display name with all spaces removed, using a default Paint
        // rather than the TextView's own. This makes the result independent of the size already
        // set on a recycled row.
        String name = StockUtils.getDisplayName(data).trim().replace(" ", "");
        Paint paint = new Paint();
        float width1 = paint.measureText(name);
        float width2 = mContext.getResources().getDimension(SearchDimen.nameWidthShort);
        float width3 = mContext.getResources().getDimension(SearchDimen.nameWidthLong);
        // Above nameWidthLong gives the long text size. Above nameWidthShort, up to the long
        // limit, gives the middle size. Anything at or below the short limit gives the short size.
        if (width1 > width3) {
            mNameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(SearchDimen.nameTextSizeLong));
        } else if (width1 > width2) {
            mNameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(SearchDimen.nameTextSizeMiddle));
        } else {
            mNameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(SearchDimen.nameTextSizeShort));
        }

        String typeText = StockUtils.getStatusText(mContext, data.setCode, data.category, data.subType);
        int typeColor = StockUtils.getTypeColor(mContext, data.category, data.subType);
        int typeResId = StockUtils.getTypeColorRes(data.category, data.subType);
        // Empty status text hides the badge as INVISIBLE, which keeps its layout space.
        if (!TextUtils.isEmpty(typeText)) {
            mCategoryView.setText(typeText);
            mCategoryView.setTextColor(typeColor);
            mCategoryView.setBackgroundResource(typeResId);
            mCategoryView.setVisibility(View.VISIBLE);
        } else {
            mCategoryView.setVisibility(View.INVISIBLE);
        }
        // Membership in the selected group, or group 0 when none is selected, decides which button
        // shows. This resets recycled rows on every bind.
        if (OptionalDataGateway.hasPositionInGroup(mContext, data.setCode, data.code, mSelectGroupData == null ? 0 : mSelectGroupData.groupId)) {
            mAddOptionalBtn.setVisibility(View.GONE);
            mRemoveOptionalBtn.setVisibility(View.VISIBLE);
        } else {
            mRemoveOptionalBtn.setVisibility(View.GONE);
            mAddOptionalBtn.setVisibility(View.VISIBLE);
        }
    }
}
