package com.belnofen.design.infra;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicLong;

import com.belnofen.design.AppDriver;
import com.belnofen.design.common.UserAccountManager;
import com.belnofen.design.deps.service.base.ApiResult;
import com.belnofen.design.deps.service.model.request.RequestVerCodeLogin;
import com.belnofen.design.deps.service.model.response.LoginUserInfo;
import com.belnofen.design.deps.service.repository.RepositoryFactory;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/** Test helper: runs the app's suspend repository calls, logs a fresh phone in, and calls the stand-in's admin paths. */
public final class Api {
    private static final AtomicLong PHONES = new AtomicLong(System.currentTimeMillis() % 1_000_000L * 1000);

    private Api() {}

    /** Runs a suspend call (e.g. {@code (s, c) -> repo.getUnreadMessageCount(c)}) and waits for its result. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static <T> ApiResult<T> call(Suspend f) {
        try {
            return (ApiResult<T>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> f.run(scope, (Continuation) cont));
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs any suspend call and waits for what it returns. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static <R> R await(Suspend f) {
        try {
            return (R) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> f.run(scope, (Continuation) cont));
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A suspend call of the app, given the coroutine's continuation. */
    @SuppressWarnings("rawtypes")
    public interface Suspend {
        Object run(Object scope, Continuation continuation);
    }

    /** The data of a Success, else fails with what came back. */
    @SuppressWarnings("unchecked")
    public static <T> T ok(ApiResult<T> result) {
        if (!(result instanceof ApiResult.Success)) throw new AssertionError("not a success: " + result);
        return ((ApiResult.Success<T>) result).getData();
    }

    /** A phone number not used before in this run. */
    public static String freshPhone() {
        return "13" + String.format("%09d", PHONES.incrementAndGet() % 1_000_000_000L);
    }

    /** SMS login of a fresh phone through the user repository, stored as the login screen does. */
    public static LoginUserInfo login() {
        String phone = freshPhone();
        ok(call((s, c) -> RepositoryFactory.INSTANCE.getUserRepository().sendVerCode(phone, c)));
        String code = AppDriver.backend().smsCode(phone);
        LoginUserInfo user = ok(call((s, c) -> RepositoryFactory.INSTANCE.getUserRepository().verCodeLogin(new RequestVerCodeLogin(phone, code, null), c)));
        UserAccountManager.INSTANCE.updateLoginUserInfo(user);
        return user;
    }

    /** An admin path of the stand-in ("/__admin/grant?userId=1&points=10"); returns the answer's text. */
    public static String admin(String method, String pathAndQuery) {
        return admin(method, pathAndQuery, null);
    }

    /** The same, sent with a login token (header Authori-zation) when one is given. */
    public static String admin(String method, String pathAndQuery, String token) {
        return http(method, pathAndQuery, null, token);
    }

    /** A path of the stand-in, with a JSON body when one is given and a login token when one is given; returns the answer's text. */
    public static String http(String method, String path, String json, String token) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + AppDriver.backend().port() + path).openConnection();
            c.setRequestMethod(method);
            if (token != null) c.setRequestProperty("Authori-zation", token);
            if (json != null) {
                c.setRequestProperty("Content-Type", "application/json");
                c.setDoOutput(true);
                try (var out = c.getOutputStream()) {
                    out.write(json.getBytes(StandardCharsets.UTF_8));
                }
            }
            try (var in = c.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
