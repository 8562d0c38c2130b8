/*
 * A pull-up calls the activity's onStartOne, and a pull-down does nothing.
 */
package com.lordetor.base.act;

import android.widget.ScrollView;

import com.lordetor.base.pullrefresh.PullToRefreshBase;

/**
 * 上拉更多评论
 */
class DetailActivityCommentRefreshListener implements PullToRefreshBase.OnRefreshListener<ScrollView> {
    final DetailActivity activity;

    DetailActivityCommentRefreshListener(DetailActivity activity) {
        this.activity = activity;
    }

    public void onPullDownToRefresh(PullToRefreshBase<ScrollView> pullToRefreshBase) {
    }

    public void onPullUpToRefresh(PullToRefreshBase<ScrollView> pullToRefreshBase) {
        activity.onStartOne();
    }
}
