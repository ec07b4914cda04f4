/*
 * Deletes every report in validReports from ReportStore only when the response has no error and
 * its JSON has success set to true. A missing success field throws JSONException, which is
 * swallowed, and the reports stay stored.
 */
package app.report

import com.facebook.GraphRequest
import i7.GraphResponse
import org.json.JSONException
import r9.ReportStore

internal class ReportCallback(private val validReports: ArrayList<ReportData>) :
    GraphRequest.Callback {
    override fun onCompleted(response: GraphResponse) {
        try {
            if (response.error == null) {
                val resObj = response.jsonObject
                if (resObj != null && resObj.getBoolean("success")) {
                    for (data in validReports) {
                        ReportStore.delete(data.id)
                    }
                }
            }
        } catch (e: JSONException) {
            // 响应中没有 success 字段时忽略
        }
    }
}
