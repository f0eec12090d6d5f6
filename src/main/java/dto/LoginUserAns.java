/*
 * Holds a user's id and name; LoginAnsServlet puts one in the session as loginUserAns after login.
 */
package dto;

/*
    ログインユーザー情報を保持するクラス
 */
public class LoginUserAns {

    private int id;
    private String name;

    public LoginUserAns(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
