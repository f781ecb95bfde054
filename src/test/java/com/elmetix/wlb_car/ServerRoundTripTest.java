/*
 * One test sends a request through HttpUtils.getRequest, the OkGo call and the Rx adapter,
 * observed on the main thread, then parses the raw string as the app's typed response. awaitIdle
 * both waits for the call and runs the main looper, which is what delivers the answer into the
 * list.
 */
package com.elmetix.wlb_car;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.elmetix.wlb_car.moudle.newmoudle.response.UserDetailResponse;
import com.elmetix.wlb_car.moudle.url.ApiRequest;
import com.elmetix.wlb_car.moudle.url.ApiResponse;
import com.elmetix.wlb_car.util.HttpUtils;
import com.elmetix.wlb_car.util.url.StringConvertVo;
import com.lzy.okrx.RxAdapter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

/** A signed call, made as the screens make it, is answered by the stand-in from the signed-in user's state. */
@RunWith(RobolectricTestRunner.class)
public class ServerRoundTripTest {
    @Rule
    public final StandInServer server = new StandInServer();

    @Test
    public void theAccountDetailIsTheSignedInDriversOwn() {
        server.login(StandInServer.DRIVER);
        List<String> answers = new ArrayList<>();
        HttpUtils.getRequest(RuntimeEnvironment.getApplication(), new ApiRequest<>(), "/api/v1/account/detail")
                .getCall(StringConvertVo.create(), RxAdapter.<String>create())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(answers::add);
        server.awaitIdle();

        // Exactly one answer is expected: a second emission, or none, fails here before any
        // parsing.
        assertEquals(1, answers.size());
        ApiResponse<UserDetailResponse> response = JSON.parseObject(answers.get(0), new TypeReference<ApiResponse<UserDetailResponse>>() {
        });
        // The message is the empty string on this answer, not null.
        assertEquals("", response.getMessage());
        UserDetailResponse detail = response.getData();
        // Each value must match the seeded driver's record, read back through the typed model,
        // including the nested amount and the pay-password flag.
        assertEquals("张师傅", detail.getName());
        assertEquals(2, detail.getStatus());
        assertEquals(7500.0, detail.getAmount().doubleValue(), 0.001);
        assertEquals(57, detail.getPoint());
        assertTrue(detail.getPayPassword());
    }
}
