/*
 * Handles the login form POST. It passes the userId and password fields to LoginModel, which
 * checks them against the SQLite file under WEB-INF. On a match it stores the LoginUser in the
 * session and redirects to mypage. Otherwise it forwards to login-error.jsp with a message.
 */
package controller;

import dto.LoginUser;

import jakarta.servlet.RequestDispatcher;
import jakarta.servlet.ServletException;
import jakarta.servlet.annotation.WebServlet;
import jakarta.servlet.http.HttpServlet;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.io.IOException;

import model.LoginModel;

@WebServlet("/login")
/*
    ログイン処理を担当するサーブレット。
*/
public class LoginServlet extends HttpServlet{
    @Override
    protected void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        // This must run before the first getParameter call, or the body may already be decoded
        // with the container default.
        request.setCharacterEncoding("UTF-8");

        String userId = request.getParameter("userId");
        String password = request.getParameter("password");

        String dbPath = getServletContext().getRealPath("/WEB-INF/db/login_users.db");
        LoginModel model = new LoginModel(dbPath);
        LoginUser loginUser = model.login(userId, password);

        // Null here covers a wrong pair, a missing or non-numeric ID, and a database error alike.
        if(loginUser != null){
            // The session key "loginUser" is the one MyPageServlet reads back.
            request.getSession().setAttribute("loginUser", loginUser);
            /* ログイン前のセッションIDを使い続けないよう、ログイン時にIDを新しくする */
            request.changeSessionId();
            response.sendRedirect("mypage");
        } else {
            request.setAttribute("errorMessage", "IDまたはパスワードが違います。");
            // A forward is used so the errorMessage request attribute stays visible to the JSP; a
            // redirect would drop it.
            RequestDispatcher dispatcher = request.getRequestDispatcher("login-error.jsp");
            dispatcher.forward(request, response);
        }
    }
}
