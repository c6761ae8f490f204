package unnamed;

import com.alibaba.fastjson.JSON;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.base.net.ICommonRequestListener;
import com.telmeno.core.net.decode.GameAccountLoginRequest;
import com.telmeno.core.net.decode.GameAccountLoginResponse;

public class GameAccountLoginApi extends BaseRequestApi<GameAccountLoginResponse> {
    public void loginWithPassword(
            String accountId,
            String password,
            ICommonRequestListener<GameAccountLoginResponse> listener
    ) {
        GameAccountLoginRequest gameAccountLoginRequest = new GameAccountLoginRequest(
                accountId,
                password,
                null
        );
        String postData = JSON.toJSONString(gameAccountLoginRequest);
        postRequest(AdCoreContext.getContext(), ServiceNames.GAME_ACCOUNT, postData, listener);
    }

    public void loginWithCredential(
            String userId,
            String credential,
            ICommonRequestListener<GameAccountLoginResponse> listener
    ) {

        GameAccountLoginRequest gameAccountLoginRequest = new GameAccountLoginRequest(
                userId,
                null,
                credential
        );
        String postData = JSON.toJSONString(gameAccountLoginRequest);
        postRequest(AdCoreContext.getContext(), ServiceNames.GAME_ACCOUNT, postData, listener);
    }

}
