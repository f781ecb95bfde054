package com.elmetix.wlb_car.moudle.newmoudle.response;

/** What sign-in hands back: the token every later call carries, and the user. */
public class LoginResponse {
    private String token;
    private UserResponse user;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public UserResponse getUser() {
        return user;
    }

    public void setUser(UserResponse user) {
        this.user = user;
    }
}
