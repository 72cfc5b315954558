package com.galvalor.xiaopeng.data.remote;

import com.galvalor.xiaopeng.models.bean.GoodsBean;
import com.galvalor.xiaopeng.models.bean.OrderRecordBean;
import com.galvalor.xiaopeng.models.httpResult.HttpResult;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 商品和订单接口
 *
 */
public interface GoodsOrderService {

    /**
     * 获取商品列表
     * @param userId 	用户id
     * @param type 		商品类型
     * @param page 		当前页
     * @param limit 	每页记录数
     */
    @FormUrlEncoded
    @POST("/v5/goods/getGoodsList/format/json")
    Observable<HttpResult<List<GoodsBean>>> getGoodsList(@Field("user_id") String userId,
                                                         @Field("type") String type,
                                                         @Field("page") int page,
                                                         @Field("limit") int limit);

    /**
     * 兑换下单
     */
    @FormUrlEncoded
    @POST("/v5/goods/exchangePlaceAnOrder/format/json")
    Observable<HttpResult> exchangePlaceAnOrder(@Field("user_id") String userId,
                                                @Field("address_id") String addressId, // 收货地址ID
                                                @Field("goods_id") String goodsId,
                                                @Field("goods_num") int goodsNum);

    /**
     * 我的兑换记录
     */
    @FormUrlEncoded
    @POST("/v5/goods/getMyExchangeList/format/json")
    Observable<HttpResult<List<OrderRecordBean>>> getMyExchangeList(@Field("user_id") String userId,
                                                                    @Field("page") int page,
                                                                    @Field("limit") int limit);
}
