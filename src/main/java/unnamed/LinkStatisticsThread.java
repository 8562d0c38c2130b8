/*
 * On its own thread, loads the stored link type as JSON and copies its statistics settings into
 * YtCore.
 */
package unnamed;

import cn.pelrito.ytcore.YtCore;
import cn.pelrito.ytcore.dao.YtCoreDao;

import org.json.JSONException;
import org.json.JSONObject;

public final class LinkStatisticsThread extends Thread {
    @Override // java.lang.Thread, java.lang.Runnable
    public final void run() {
        try {
            String linkType = YtCoreDao.getLinkType();
            // When nothing is stored, YtCore is left untouched.
            if (linkType != null) {
                JSONObject jSONObject = new JSONObject(linkType).getJSONObject("object");
                YtCore.setStatisticsType(jSONObject.getInt("statisticsType"));
                // Only type 2 reads linkUrl: {"object":{"statisticsType":2,"linkUrl":"x"}} sets
                // both values, while type 1 sets the type alone. A missing key throws
                // JSONException, which is only printed, so the type may already be set when
                // linkUrl fails.
                if (YtCore.getStatisticsType() == 2) {
                    YtCore.setLinkUrl(jSONObject.getString("linkUrl"));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
