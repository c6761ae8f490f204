package unnamed;

import com.telmeno.core.base.net.IServerFunName;

/**
 * Service paths of the game account requests.
 */
public interface ServiceNames {
    /**
     * Built once, when the interface is first used: the account service base followed by the game
     * account part.
     */
    String GAME_ACCOUNT = IServerFunName.ACCOUNT_SERVICE + StringDecoder.decode("");
}
