package com.nearme.widget.viewadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.nearme.ComponentManager;
import com.nearme.imageloader.ImageLoader;
import com.nearme.widget.CategoryView;

import java.util.List;

public abstract class BaseCategoryAdapter<T> implements CategoryView.ItemViewCreator<T> {
    protected CategoryView categoryView;
    protected List<T> data;
    protected Context context;
    protected ImageLoader imageLoader;

    public BaseCategoryAdapter(Context context, CategoryView categoryView) {
        this.context = context;
        this.imageLoader = ComponentManager.getInstance().getImageLoader();
        this.categoryView = categoryView;
    }

    @Override
    public T getItem(int pos) {
        if (pos >= 0 && pos < this.data.size()) {
            return this.data.get(pos);
        }
        return null;
    }

    @Override
    public void onAttach(CategoryView rv) {
        rv.setBackground(null);
        rv.setDividerDrawable(null);
    }

    @Override
    public void setData(List<T> beanList) {
        if (beanList == null) {
            return;
        }
        this.data = beanList;
        updateCategoryCount();
    }

    protected View inflateView(int layoutId) {
        return LayoutInflater.from(this.context).inflate(layoutId, null);
    }

    protected void updateCategoryCount() {
        this.categoryView.populate(this.data.size());
    }

    @Override
    public int getType() {
        return hashCode();
    }

    @Override
    public void onRecycle(View view) {
    }
}
