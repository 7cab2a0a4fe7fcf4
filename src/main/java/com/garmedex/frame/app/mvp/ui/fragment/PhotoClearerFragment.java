/*
 * Shows a static layout within the MVPArms fragment lifecycle. The framework hands the
 * AppComponent to setupFragmentComponent to create the presenter, and initView supplies the view.
 * initData loads nothing.
 */
package com.garmedex.frame.app.mvp.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garmedex.frame.app.R;
import com.garmedex.frame.app.mvp.contract.PhotoClearerModelContract;
import com.garmedex.frame.app.mvp.model.PhotoClearerFragmentModelFactory;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.mvp.IView;

/** The HD-repair home page (tab "高清修复"): its title and what it is for. */
public class PhotoClearerFragment extends BaseFragment<BasePresenter<PhotoClearerModelContract, IView>> implements IView {

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // Builds the presenter by hand instead of through injection. The model factory receives a
        // method reference to the component's repository manager, and the plain BasePresenter
        // pairs that model with this fragment as its view.
        mPresenter = new BasePresenter<>(PhotoClearerFragmentModelFactory.create(appComponent::repositoryManager).get(), this);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frame_photo_clearer_fragment, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
    }
}
