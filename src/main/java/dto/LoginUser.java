/*
 * Holds a logged-in user's numeric id and name, set only by the constructor and read through
 * getters.
 */
package dto;

/*
    ログインユーザー情報を保持するクラス
 */
public class LoginUser {

    private int id;
    private String name;

    public LoginUser(int id, String name) {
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
