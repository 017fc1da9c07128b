/*
 * Abstract login starter whose subclasses supply initLogin.
 */
package egame.terminal.usersdk;

/**
 * 登录入口: a channel builds one and starts the sign-in through initLogin.
 */
public abstract class EgameUserActivity {

    public abstract void initLogin();
}
