/*
 * Handles the reply to an episode-list request for DetailActivity and writes the result straight
 * into the activity's fields. The body is decoded and parsed as JSON. On a success code, page 1
 * replaces video_array and a later page is appended to it, and the entry whose vId matches
 * Common.vid is marked with isJuji "1". Page 1 then builds a fresh adapter chain and binds it to
 * mDtail_listview, while later pages only notify the adapter made on page 1, so page 1 must have
 * loaded first. A JSON error is printed and the list refresh still runs.
 */
package com.lordetor.base.act;

import android.view.View;

import com.nhaarman.listviewanimations.swinginadapters.prepared.AlphaInAnimationAdapter;
import com.lordetor.base.adapter.ListItemNetImageAdapterJuji;
import com.lordetor.base.util.Common;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

/**
 * Keeps no state of its own: it reads page_detail and writes video_array, video_array_add,
 * selectedEpisodeIndex and the list views of the activity.
 */
class DetailActivityEpisodeListResponseHandler extends AsyncHttpResponseHandler
{
    DetailActivityEpisodeListResponseHandler(DetailActivity detailActivity)
    {
        super();
    	activity = detailActivity;
    }

    public void onSuccess(int statusCode, Header headers[], byte responseBody[])
    {
        if(responseBody != null)
        {
            // The bytes are turned into text with the platform default charset and then passed
            // through Common.decodeUnicode. The decoded text also stays in content_juji.
            activity.content_juji = new String(responseBody);
            activity.content_juji = Common.decodeUnicode(activity.content_juji);
            android.util.Log.d("content_juji", activity.content_juji);
            try
            {
                org.json.JSONObject resContent = new org.json.JSONObject(activity.content_juji);
                // getString throws if "Code" is missing. The catch below then ends parsing, but
                // the refresh after it still runs on whatever video_array holds.
                if(resContent.getString("Code").equals(Common.STATUS_OK))
                {
                    // Page 1 starts a new list, and every other page number is treated as a
                    // further page to append.
                    if(activity.page_detail == 1)
                    {
                        activity.video_array = null;
                        activity.video_array = resContent.getJSONArray("Data");
                        android.util.Log.d("video_array", activity.video_array.toString());
                        // The entry whose vId equals Common.vid is marked isJuji "1" and its index
                        // is stored in selectedEpisodeIndex. If several entries match, the last one
                        // wins.
                        for(int i = 0; i < activity.video_array.length(); i++)
                            if(activity.video_array.getJSONObject(i).getString("vId").equals(Common.vid))
                            {
                                activity.selectedEpisodeIndex = i;
                                activity.video_array.getJSONObject(i).remove("isJuji");
                                activity.video_array.getJSONObject(i).put("isJuji", "1");
                            }

                        // With fewer than five entries on the first page, detail_showOther is
                        // faded out and hidden.
                        if(activity.video_array.length() < 5)
                        {
                            activity.detail_showOther.startAnimation(activity.alpha_outAnim);
                            activity.detail_showOther.setVisibility(View.GONE);
                        }
                    } else
                    {
                        activity.video_array_add = null;
                        // j starts at the current length, so new entries go after the existing
                        // ones. For example, 10 existing entries and 3 new ones are put at 10, 11
                        // and 12, and j ends at 13.
                        int j = activity.video_array.length();
                        activity.video_array_add = resContent.getJSONArray("Data");
                        for(int l = 0; l <= -1 + activity.video_array_add.length(); l++)
                        {
                            activity.video_array.put(j, activity.video_array_add.getJSONObject(l));
                            j++;
                        }

                        // Walks all entries of every page loaded so far. Any "1" is reset to "0"
                        // and the entry matching Common.vid is set back to "1", with
                        // selectedEpisodeIndex left at the last match. An entry without isJuji
                        // throws here and ends the loop in the catch.
                        for(int k = 0; k < j; k++)
                        {
                            if(activity.video_array.getJSONObject(k).getString("isJuji").equals("1"))
                            {
                                activity.video_array.getJSONObject(k).remove("isJuji");
                                activity.video_array.getJSONObject(k).put("isJuji", "0");
                            }
                            if(activity.video_array.getJSONObject(k).getString("vId").equals(Common.vid))
                            {
                                activity.selectedEpisodeIndex = k;
                                activity.video_array.getJSONObject(k).remove("isJuji");
                                activity.video_array.getJSONObject(k).put("isJuji", "1");
                            }
                        }

                    }
                } else
                if(resContent.getString("Code").equals("1018"))
                {
                    // Code "1018" appends nothing and hides detail_showOther. Any other code
                    // changes no data, but the refresh below still runs.
                    activity.video_array_add = null;
                    Common.showShortToast("\u5DF2\u7ECF\u5230\u5E95\u4E86", activity);
                    activity.detail_showOther.startAnimation(activity.alpha_outAnim);
                    activity.detail_showOther.setVisibility(View.GONE);
                }
            }
            catch(Exception e)
            {
                e.printStackTrace();
            }
            // On page 1 a new ListItemNetImageAdapterJuji and AlphaInAnimationAdapter replace any
            // earlier ones, and mHandle_juji is handed to the adapter.
            if(activity.page_detail == 1)
            {
                activity.episodeAdapter = new ListItemNetImageAdapterJuji(activity, activity.mHandle_juji, activity.video_array);
                activity.alphaInAnimationAdapter = new AlphaInAnimationAdapter(activity.episodeAdapter);
                activity.alphaInAnimationAdapter.setAbsListView(activity.mDtail_listview);
                activity.mDtail_listview.setAdapter(activity.alphaInAnimationAdapter);
                activity.alphaInAnimationAdapter.notifyDataSetChanged();
                // Recomputes the list view height from its children after the data change, so the
                // height follows the new item count.
                Common.setListViewHeightBasedOnChildren(activity.mDtail_listview);
                android.util.Log.d("page_detail=1", String.valueOf(activity.video_array));
            }
            // Later pages reuse alphaInAnimationAdapter from page 1, because video_array was
            // extended in place.
            if(activity.video_array != null && activity.video_array.length() > 0 && activity.page_detail != 1)
            {
                activity.alphaInAnimationAdapter.notifyDataSetChanged();
                Common.setListViewHeightBasedOnChildren(activity.mDtail_listview);
                android.util.Log.d("hasedata", (new StringBuilder()).append(activity.page_detail).toString());
            } else
            if(activity.video_array != null)
                activity.video_array.length();
        }
    }

    /**
     * A failed request only shows a toast and leaves video_array and the paging state unchanged.
     */
    public void onFailure(int statusCode, Header headers[], byte responseBody[], Throwable error)
    {
        Common.showShortToast("\u6CA1\u6709\u6570\u636E", activity);
    }
    
    private final DetailActivity activity;
}
