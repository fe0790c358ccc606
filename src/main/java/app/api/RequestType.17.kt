package app.api

import app.cart.ErrorMessages
import app.remote.ServiceLocator
import app.session.SessionManager
import com.torvevel.babyfriend.core.network.ApiException
import com.torvevel.babyfriend.core.network.BaseResponse
import com.torvevel.babyfriend.core.network.PointNotifier
import util.field
import util.intOr
import util.stringOr
import java.net.SocketTimeoutException

private val PHONE_BIND_ERROR_SNIPPET = "请先绑定手机号"

class RequestType(val kind: Int) {
  suspend fun submitExchange(
    prizeId: String,
    addressId: String,
    num: Int,
    skuId: String,
  ): BaseResponse<*> {
    return try {
      val map = mutableMapOf(
        "prizeId" to prizeId,
        "addressId" to addressId,
        "num" to num.toString(),
      )
      // A blank skuId leaves skuValue out of the query.
      if (skuId.isNotBlank()) map["skuValue"] = skuId
      val response =
        ServiceLocator.pointsApi().exchangeBuyAndCreateOrder(
          queryParams = map,
          body = u8.x_2(emptyMap())
        )
      when {
        response.code == 200 -> {
          // 解析后端 data 中的积分奖励字段，推入全局通知总线
          ((response.data as? u8.x_2)?.get("pointAward") as? u8.x_2)?.let { award ->
            val pts = award.field("points").intOr(0)
            val remark = stringOr("", award.field("remark"))
            // A missing or unparsable points field becomes 0, so no award is emitted.
            if (pts > 0) PointNotifier.emitAward(pts, remark)
          }
          response
        }
        response.code == 401 -> {
          // The session is cleared before throwing, so callers catching the 401 already see a
          // signed-out state.
          SessionManager.clear()
          throw ApiException(401, ErrorMessages.describeBusinessCode(401, response.msg))
        }
        else -> {
          // This check is case-sensitive. The prompt is only a side effect, and the error is still
          // thrown.
          if (response.msg?.contains(PHONE_BIND_ERROR_SNIPPET, false) == true) {
            SessionManager.requestBindPhone()
          }
          throw ApiException(response.code, ErrorMessages.describeBusinessCode(response.code, response.msg))
        }
      }
    } catch (e: ApiException) {
      // Errors thrown above for 401 and other codes are rethrown unchanged, so the catch-all below
      // cannot replace their code and message.
      throw e
    } catch (e: SocketTimeoutException) {
      throw ApiException(-1, "系统接口请求超时")
    } catch (e: D8.r) {
      // The value of a is used both as the error code and inside the message.
      throw ApiException(e.a, "系统接口${e.a}异常")
    } catch (e: Throwable) {
      throw ApiException(-1, "后端接口连接异常")
    }
  }

  /**
   * Follows the same response and error mapping as submitExchange.
   */
  suspend fun fetchDetail(id: String): BaseResponse<*> = try {
    val response = ServiceLocator.apiService().getDetail(id = id)
    when {
            response.code == 200 -> {
        // 解析后端 data 中的积分奖励字段，推入全局通知总线
        ((response.data as? u8.x_2)?.get("pointAward") as? u8.x_2)?.let { award ->
          val pts = award.field("points").intOr(0)
          val remark = stringOr("", award.field("remark"))
          if (pts > 0) PointNotifier.emitAward(pts, remark)
        }
        response
      }
            response.code == 401 -> {
                SessionManager.clear()
                throw ApiException(401, ErrorMessages.describeBusinessCode(401, response.msg))
            }
            else -> {
                if (response.msg?.contains(PHONE_BIND_ERROR_SNIPPET, false) == true) {
                    SessionManager.requestBindPhone()
                }
                throw ApiException(response.code, ErrorMessages.describeBusinessCode(response.code, response.msg))
            }
        }
  } catch (e: ApiException) { throw e }
    catch (e: SocketTimeoutException) { throw ApiException(-1, "系统接口请求超时") }
    catch (e: D8.r) {
      throw ApiException(e.a, "系统接口${e.a}异常")
    }
    catch (e: Throwable) { throw ApiException(-1, "后端接口连接异常") }

  companion object {

    val KIND_THREE = RequestType(3)

    val KIND_SEVEN = RequestType(7)
  }
}
