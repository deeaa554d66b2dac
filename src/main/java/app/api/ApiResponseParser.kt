/*
 * RxHttp response parser that unwraps the ApiResponse envelope: the body is converted to
 * ApiResponse<T> using the parser's type arguments, and its data is returned only when code is
 * 200.
 */
package app.api

import com.example.smartgencloud.data.response.ApiResponse
import okhttp3.Response
import rxhttp.wrapper.annotation.Parser
import rxhttp.wrapper.entity.ParameterizedTypeImpl
import rxhttp.wrapper.exception.ParseException
import rxhttp.wrapper.parse.TypeParser
import rxhttp.wrapper.utils.Converter
import java.io.IOException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * Registers this parser with RxHttp under the name Response.
 */
@Parser(name = "Response")
open class ApiResponseParser<T> : TypeParser<T> {

    constructor() : super()

    constructor(type: Type) : super(type)


    @Throws(IOException::class)
    override fun onParse(response: Response): T {
        //需传入ApiResponse及泛型的类型参数,否则获取ApiResponse中的泛型会出现类型擦除现象
        val apiResponseType: ParameterizedType =
            ParameterizedTypeImpl.get(ApiResponse::class.java, *types)
        //通过传入的结构类型Type，对返回结果的body进行解析，拿到最外层的模板类ApiResponse
        val apiResponse: ApiResponse<T> = Converter.convert(response, apiResponseType)
        var data: T = apiResponse.data
        //data为空且目标类型为String或Object时返回空字符串
        if (data == null && types.firstOrNull() == String::class.java || data == null && types.firstOrNull() == Any::class.java) {
            // Only null data for a String or Any target becomes an empty string; null data for
            // other types passes through unchanged.
            data = "" as T
        }
        //code不为200时抛出异常
        if (apiResponse.code != 200) {
            // Checked after data is read, so a non-200 code throws even when data was filled; the
            // code goes in as a string and msg as the message.
            throw ParseException(
                apiResponse.code.toString(), apiResponse.msg, response
            )
        }
        return data
    }

}
