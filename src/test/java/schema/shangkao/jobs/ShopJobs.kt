package schema.shangkao.jobs

import android.widget.TextView
import com.google.gson.JsonObject
import schema.shangkao.start.AppDriver

/** Seed rows of the shop jobs, added for one test. */
object ShopJobs {

    /** A system message whose tap opens the goods (url_type 2, ShopInfoActivity). */
    fun goodsMessage(seed: JsonObject, title: String, shopId: Int) {
        seed.getAsJsonArray("messages").add(JsonObject().apply {
            addProperty("id", 300 + shopId); addProperty("app_id", 1); addProperty("title", title)
            addProperty("content", "点开看看"); addProperty("banner", ""); addProperty("url_type", "2")
            addProperty("url_info", "$shopId"); addProperty("typeName", "活动"); addProperty("updated_at", "2024-03-06 09:00:00")
        })
    }

    /** A review of the goods by the user. */
    fun review(seed: JsonObject, shopId: Int, userId: Int, content: String) {
        val comments = seed.getAsJsonArray("comments")
        comments.add(JsonObject().apply {
            addProperty("id", 400 + comments.size()); addProperty("module_type", "4"); addProperty("obj_id", "$shopId")
            addProperty("user_id", userId); addProperty("content", content); addProperty("created_at", "2024-03-06 10:00:00")
        })
    }
}

/** The text of the top activity's view with the id. */
fun AppDriver.shownText(id: String): String {
    val activity = top() ?: error("the app has closed")
    return activity.findViewById<TextView>(activity.resources.getIdentifier(id, "id", activity.packageName)).text.toString()
}
