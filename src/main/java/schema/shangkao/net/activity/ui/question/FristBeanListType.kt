/*
 * Captures ArrayList<FristBean?>? for Gson so the element type survives erasure.
 */
package schema.shangkao.net.activity.ui.question

import com.google.gson.reflect.TypeToken

import java.util.ArrayList

import schema.shangkao.net.activity.ui.home.data.FristBean

class FristBeanListType : TypeToken<ArrayList<FristBean?>?>()
