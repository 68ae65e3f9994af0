package schema.shangkao.net.activity.ui.my.data

/**
 * Only avatar and utype have defaults, so every other field must be supplied on construction. pwd,
 * vip_day, end_time, points and follow are var and can change in place, which also changes equals
 * and hashCode results.
 */
data class MyUserInfoBean(
    val avatar: String = "", // 头像url
    val ctime: String,
    val department: String, // 科室
    val department_id: String, // 科室id
    val email: String, // 邮箱
    val hospital: String, // 医院
    val hospital_id: String, // 医院id
    val mobile: String, // 手机号
    val mobile_desc: String, // 手机号加密
    val nickname: String,
    val school: String, // 学校
    val sex: String, // 性别
    val status: Int, // 状态
    val authen: Int, // 认证状态
    val user_id: Int, // 用户id
    val user_uuid: String, // uuid
    val utime: String,
    val utype: String = "", // 客户端标识
    val wtime: String,
    val major_id: String, // 专业id
    val major: String, // 专业名称
    val edu_id: String, // 学历id
    val edu: String, // 学历
    val intake_id: String, // 入学时间id
    val intake: String, // 入学时间
    var pwd: String, // 密码是否存在
    var vip_day:String, // 剩余VIP天数
    var end_time: String, // VIP到期时间
    val relationCount: String,
    val fansCount: String,
    val zanCount: String, // 赞过多少人
    val auth: String, // 是否通过答疑导师
    val desc: String, // 个性签名
    val tag: List<String>, // 标签
    val own: String, // 是否有原创能力
    val vip: String, // 是否是vip
    var points: Int, // 积分
    val learnDay: String, // 学习天数
    val examTime: String, // 距离考研时间
    var follow:Int //  是否关注
)
