/*
 * Result codes returned to callers of the game bridge, each a fixed Int. SUCCESS is 0, and every
 * error lies between 10001 and 10011, one code per failure case such as a missing method, a parse
 * failure or a timeout.
 */
package com.lanlatix.frame.game

/**
 * 调用游戏桥的sdk时错误的返回码
 */
enum class GameErrorCode(val code: Int) {

    SUCCESS(0),                                 //成功

    REQUEST_METHOD_NAME_NULL(10001),            //请求的方法名为空
    APP_NO_REGISTER_HANDLE_METHOD(10002),       //app侧未注册处理此方法
    APP_HANDLE_METHOD_INSTANTIATE_ERROR(10003), //app侧处理此方法的类实例化失败
    DATA_PARSE_ERROR(10004),                    //解析传递的data失败
    CALLBACK_TIMEOUT(10005),                    //回调超时
    DATA_TO_JSON_ERROR(10006),                  //返回数据转json错误
    CALLBACK_DATA_NULL(10007),                  //回调时res为空
    UNKNOWN_NETWORK_TYPE(10008),                //未知的网络类型
    DATA_NULL_ERROR(10009),                     //data为空
    HTTP_PATH_NULL_ERROR(10010),                //path为空
    DATA_TYPE_ERROR(10011)                      //data类型错误
}
