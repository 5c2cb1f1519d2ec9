/*
 * Supplies pages for a pager. Each page is an inflated layout whose grid lists one AppPage's apps
 * through a new AppListAdapter that uses the same cell height. A page is added to the container
 * when created and removed when destroyed, and the layout itself serves as the page's key object.
 */
package com.velsavex.ioslauncher;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import java.util.List;

import model.AppPage;

class AppPagerAdapter extends PagerAdapter {
    int itemHeight;
    Context context;
    List<AppPage> pages;

    public AppPagerAdapter(Context context, List<AppPage> pages, int itemHeight) {
        this.context = context;
        this.pages = pages;
        this.itemHeight = itemHeight;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ViewGroup layout = (ViewGroup) LayoutInflater.from(this.context).inflate(R.layout.velsavex_layout_viewpager_row, container, false);
        ((GridView) layout.findViewById(R.id.appGridView)).setAdapter(new AppListAdapter(this.context, this.pages.get(position).getApps(), this.itemHeight));
        container.addView(layout);
        return layout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return this.pages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Works because instantiateItem returns the layout itself as the key.
        return view == object;
    }
}
