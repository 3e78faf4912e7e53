package com.sytania.ygf.shop.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityBigImgShowBindingImpl extends ActivityBigImgShowBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no id map, all four binding slots are filled from the tagged views of the layout.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.RelativeLayout mboundView2;
    @NonNull
    private final android.widget.ImageView mboundView3;

    public ActivityBigImgShowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 is the root RelativeLayout, 1 the iv image, 2 a RelativeLayout and 3 an
        // ImageView; slots 2 and 3 later receive the back-click command.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityBigImgShowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable slot, used for viewModel.roundSize.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            );
        this.iv.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.RelativeLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh bit; it matches both masks 0x6 and 0x7, so every step of
                // executeBindings runs.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 1 is the viewModel; any other id is rejected with false.
        if (1 == variableId) {
            setViewModel((com.sytania.ygf.shop.ui.bigPic.BigImgShowViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.sytania.ygf.shop.ui.bigPic.BigImgShowViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 0x2 makes executeBindings reread the commands as well as the round size.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelRoundSize((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelRoundSize(androidx.databinding.ObservableInt ViewModelRoundSize, int fieldId) {
        // Only fieldId 0 marks the round size dirty; other field ids are ignored and report no
        // change.
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 alone matches mask 0x7 but not 0x6, so e.g. roundSize.set(8) reruns
                    // only loadWithRound with 8, leaving the click and image commands untouched.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change that arrives during this pass
            // sets fresh flags for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableInt viewModelRoundSize = null;
        com.wangxingTrain.code.mvvmTrain.binding.command.BindingCommand viewModelBackOnClick = null;
        int viewModelRoundSizeGet = 0;
        com.wangxingTrain.code.mvvmTrain.binding.command.BindingCommand<android.widget.ImageView> viewModelImage = null;
        com.sytania.ygf.shop.ui.bigPic.BigImgShowViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x7L) != 0) {


                if ((dirtyFlags & 0x6L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.backOnClick
                            viewModelBackOnClick = viewModel.backOnClick;
                            // read viewModel.image
                            viewModelImage = viewModel.image;
                        }
                }

                if (viewModel != null) {
                    // read viewModel.roundSize
                    viewModelRoundSize = viewModel.roundSize;
                }
                // Re-registers local field 0 on whichever ObservableInt the model now holds, so
                // later set calls on it reach onFieldChange; with no model nothing is observed.
                updateRegistration(0, viewModelRoundSize);


                if (viewModelRoundSize != null) {
                    // read viewModel.roundSize.get()
                    viewModelRoundSizeGet = viewModelRoundSize.get();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            com.wangxingTrain.code.mvvmTrain.binding.viewadapter.view.ViewAdapter.replyCurrentView(this.iv, viewModelImage);
            // The slot-2 container and the slot-3 image both run the same back command.
            com.wangxingTrain.code.mvvmTrain.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView2, viewModelBackOnClick, false);
            com.wangxingTrain.code.mvvmTrain.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView3, viewModelBackOnClick, false);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The image URL argument is always null here; only the round size varies.
            com.wangxingTrain.code.mvvmTrain.binding.viewadapter.image.ViewAdapter.loadWithRound(this.iv, (java.lang.String) null, 0, viewModelRoundSizeGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.roundSize
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
