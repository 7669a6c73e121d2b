/*
 * Immutable snapshot of the login screen: loading flag, available sign-in option names, the user,
 * whether the app is in review, a logged-in flag and an error. New states come from the
 * constructor or from two copy overloads, one taking every field and one taking a mask of fields
 * to keep. equals and hashCode cover all six fields.
 */
package app.ui.state;

import java.util.List;
import java.util.Objects;

import kotlin.collections.EmptyList;

import app.response.UserResponse;

public final class LoginUiState {

    public final boolean isLoading;
    public final List<String> signInOptions;
    public final UserResponse user;
    public final boolean isAppInReview;
    public final boolean isLoggedIn;
    public final Throwable error;

    public LoginUiState(
            boolean isLoading,
            List<String> signInOptions,
            UserResponse user,
            boolean isAppInReview,
            boolean isLoggedIn,
            Throwable error
    ) {
        this.isLoading = isLoading;
        this.signInOptions = signInOptions;
        this.user = user;
        this.isAppInReview = isAppInReview;
        this.isLoggedIn = isLoggedIn;
        this.error = error;
    }

    public LoginUiState() {
        // The default list is Kotlin's shared empty-list singleton rather than a new ArrayList, so
        // signInOptions starts non-null and empty, which hashCode relies on.
        this(false, EmptyList.INSTANCE, null, false, false, null);
    }

    // Getters
    public boolean isLoading() {
        return isLoading;
    }

    public List<String> getSignInOptions() {
        return signInOptions;
    }

    public UserResponse getUser() {
        return user;
    }

    public boolean isAppInReview() {
        return isAppInReview;
    }

    public boolean isLoggedIn() {
        return isLoggedIn;
    }

    public Throwable getError() {
        return error;
    }

    /**
     * Tương đương với Kotlin copy() method
     * Sử dụng flags để giữ nguyên những field được chỉ định;
     * isAppInReview không được giữ thì thành false
     */
    public LoginUiState copy(
            boolean isLoading,
            List<String> signInOptions,
            UserResponse user,
            boolean isLoggedIn,
            Throwable error,
            int flags // Bit mask để chỉ định field nào được giữ nguyên
    ) {
        // Bits 1<<0 through 1<<5 select fields in constructor order, and a set bit keeps this
        // instance's value. isAppInReview has no parameter here, so unless bit 1<<3 is set it
        // becomes false. Example: flags 0x0A keeps signInOptions and isAppInReview, while
        // isLoading, user, isLoggedIn and error come from the arguments.
        return new LoginUiState(
                (flags & (1 << 0)) != 0 ? this.isLoading : isLoading,
                (flags & (1 << 1)) != 0 ? this.signInOptions : signInOptions,
                (flags & (1 << 2)) != 0 ? this.user : user,
                (flags & (1 << 3)) != 0 ? this.isAppInReview : false,
                (flags & (1 << 4)) != 0 ? this.isLoggedIn : isLoggedIn,
                (flags & (1 << 5)) != 0 ? this.error : error
        );
    }

    /**
     * Convenience method để tạo bản copy với tất cả field mới
     */
    public LoginUiState copy(
            boolean isLoading,
            List<String> signInOptions,
            UserResponse user,
            boolean isAppInReview,
            boolean isLoggedIn,
            Throwable error
    ) {
        // Overload resolution tells this apart from the masked copy by type. Here the fifth
        // argument is the boolean isLoggedIn and the sixth a Throwable, whereas the masked version
        // takes a Throwable and then an int mask.
        return new LoginUiState(isLoading, signInOptions, user, isAppInReview, isLoggedIn, error);
    }

    @Override
    public String toString() {
        return "LoginUiState(" +
                "isLoading=" + isLoading +
                ", signInOptions=" + signInOptions +
                ", user=" + user +
                ", isAppInReview=" + isAppInReview +
                ", isLoggedIn=" + isLoggedIn +
                ", error=" + error +
                ')';
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof LoginUiState)) return false;

        LoginUiState other = (LoginUiState) obj;
        return isLoading == other.isLoading &&
                Objects.equals(signInOptions, other.signInOptions) &&
                Objects.equals(user, other.user) &&
                isAppInReview == other.isAppInReview &&
                isLoggedIn == other.isLoggedIn &&
                Objects.equals(error, other.error);
    }

    @Override
    public int hashCode() {
        int result = 0;
        result = 31 * result + (isLoading ? 1 : 0);
        // signInOptions is called without a null check, so hashCode needs a non-null list; the
        // default constructor supplies one.
        result = 31 * result + signInOptions.hashCode();
        result = 31 * result + (user != null ? user.hashCode() : 0);
        result = 31 * result + (isAppInReview ? 1 : 0);
        result = 31 * result + (isLoggedIn ? 1 : 0);
        result = 31 * result + (error != null ? error.hashCode() : 0);
        return result;
    }
}
