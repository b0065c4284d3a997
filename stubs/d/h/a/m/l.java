package d.h.a.m;

/**
 * Stand-in for EasyHttp's default log strategy (obfuscated name). Logging is off in the app's
 * config (EasyConfig.i), so it has nothing to write.
 */
public final class l {
}
