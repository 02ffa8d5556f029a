package com.lordedex;

public final class BuildConfig {
    public static final int NUSACH = 2;
    public static final boolean DEBUG = Boolean.parseBoolean("false");
    public static final String APPLICATION_ID = "com.lordedex.klilat_yofi.sfard";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "klilatyofisfard";
    public static final int VERSION_CODE = 26;
    public static final String VERSION_NAME = "1.26";
    public static final String BASE64_ENCODED_PUBLIC_KEY = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAknzDAQr5qQIijUyz9l2mtyHR5AxXX8941VRogy3LWLgOuQ/aRp+DUE5NbkTpt7fNxNXgBNpbr9eSMKNg4weGuG2sE/9V911lJjTM5dDyhYxJ5iV/mtavbObMXb+rbAdixehS6aOwDf4vh/TASFbvWzTnCwo9ANJ8X4LqAzspTA7ueHMcNhfKf8WjkIbtwgu3m3RIFRaVs2mNgMSCqbWNbJvG39lS9iYVUKSMNu5eeqzhR2H8X55uRslRtCay1AfWkxJbsJ6IwvU1z3aQuvMmlTMAqSqo1Qy1JnBxgtvcOkYAwPmImic+UpYlfpUhZt4JUEyZh4/CyR2LM0X6wzN9GwIDAQAB";
    public static final String SERVER_URL = "https://functions.example";
}
