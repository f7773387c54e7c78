/*
 * Bottom-sheet offering gallery, camera or cancel. The gallery and camera choices forward to the
 * PhotoCallback given at construction and close the sheet; cancel only closes it.
 */
package com.velrodor.user.dialog;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.velrodor.common.dialog.UPBottomSheetDialogFragmentWrapper;
import com.velrodor.user.UserLayoutIds;
import com.velrodor.user.UserResourceIds;

public class UPSelectPhotoDialog extends UPBottomSheetDialogFragmentWrapper {

    public interface PhotoCallback {
        void onTakePhoto();
        void onPickFromGallery();
    }

    public PhotoCallback mCallBack;

    public UPSelectPhotoDialog(PhotoCallback callback) {
        mCallBack = callback;
    }

    @Override
    public int getLayoutResId() {
        return UserLayoutIds.selectPhotoDialog;
    }

    @Override
    public void initView() {
        // The gallery branch dismisses before calling back, while the camera branch below calls
        // back first and dismisses after. So onTakePhoto runs while the sheet is still showing.
        findViewById(UserResourceIds.selectPhotoGallery).setOnClickListener(view -> {
            dismiss();
            mCallBack.onPickFromGallery();
        });
        findViewById(UserResourceIds.selectPhotoCamera).setOnClickListener(view -> {
            mCallBack.onTakePhoto();
            dismiss();
        });
        findViewById(UserResourceIds.selectPhotoCancel).setOnClickListener(view -> dismiss());
    }

    @Override
    public void show(FragmentManager fragmentManager) {
        // The class's simple name is used as the fragment tag.
        super.show(fragmentManager, getClass().getSimpleName());
    }
}
