/*
 * A source-only annotation for location error codes; its companion defines three codes and maps
 * each one to a user-facing message.
 */
package qi

/**
 *
 * 定位错误码
 */
@MustBeDocumented
@Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.FIELD, AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.SOURCE)
annotation class LocationErrorCodes {

    companion object ErrorMessages {

        const val NO_LOCATION: Int = 1

        const val HTTP_ERROR: Int = 2

        const val BIZ_ERROR: Int = 3

        /**
         * Matches the literals 1 to 3, which equal the constants above. Every other value,
         * including 0 or a negative, gets the generic message.
         */
        fun getErrorMessage(errno: Int): String {
            return when (errno) {
                1 -> "未获取到定位信息"
                2 -> "网络请求异常"
                3 -> "业务接口异常"
                else -> "其他异常" // 默认错误提示
            }
        }
    }
}
