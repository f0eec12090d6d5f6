/*
 * Handles the answer-version login form post: it reads userId and password, checks them with
 * LoginModelAns against the database file under WEB-INF, and on success stores the user in the
 * session as loginUserAns and redirects to mypage-ans. On failure it forwards to login-error.jsp
 * with an error message.
 */
package controller;

import dto.LoginUserAns;

import jakarta.servlet.RequestDispatcher;
import jakarta.servlet.ServletException;
import jakarta.servlet.annotation.WebServlet;
import jakarta.servlet.http.HttpServlet;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.io.IOException;

import model.LoginModelAns;

@WebServlet("/login-ans")
/*
    ログイン処理を担当するサーブレット(解答版)。
*/
public class LoginAnsServlet extends HttpServlet{
    @Override
    protected void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        // Must run before the first getParameter call, or the parameters are decoded with the
        // container default and multibyte input can be garbled.
        request.setCharacterEncoding("UTF-8");

        String userId = request.getParameter("userId");
        String password = request.getParameter("password");

        String dbPath = getServletContext().getRealPath("/WEB-INF/db/login_users.db");
        LoginModelAns model = new LoginModelAns(dbPath);
        LoginUserAns loginUser = model.login(userId, password);

        if(loginUser != null){
            request.getSession().setAttribute("loginUserAns", loginUser);
            /* ログイン前のセッションIDを使い続けないよう、ログイン時にIDを新しくする */
            request.changeSessionId();
            response.sendRedirect("mypage-ans");
        } else {
            request.setAttribute("errorMessage", "IDまたはパスワードが違います。");
            RequestDispatcher dispatcher = request.getRequestDispatcher("login-error.jsp");
            dispatcher.forward(request, response);
        }
    }
}
