package unnamed;

import com.alibaba.fastjson.JSON;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.base.net.ICommonRequestListener;
import com.telmeno.core.net.decode.GameAccountRegisterRequest;

public class GameAccountRegisterClient extends BaseRequestApi<Object> {
    public void registerAccount(String userName, String password, String realname, String idcard, ICommonRequestListener<Object> callback) {
        GameAccountRegisterRequest request = new GameAccountRegisterRequest();
        request.setIdcard(idcard);
        request.setPassword(password);
        request.setRealname(realname);
        request.setUserName(userName);
        String json = JSON.toJSONString(request);
        this.postRequest(AdCoreContext.getContext(), ApiPaths.GAME_ACCOUNT_REGISTER, json, callback);
    }
}
