/*
 * Wraps a single string token in an immutable data class.
 */
package schema.shangkao.net.activity.ui.login.data

data class CodeToken(val ctokent: String)
