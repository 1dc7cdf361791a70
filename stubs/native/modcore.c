/*
 * Stand-in for the plug-in's native core (the real one is not part of this build). On load it
 * registers NativeCore's natives and reports that through
 * NativeCore.responseFromNativeJniRegisterResult, as the real core does. initAcc and
 * invokeModPluginFeatures keep what they are sent; initAcc reports the hook result through
 * NativeCore.responseFromNativeHookResult. Each call is printed.
 */
#include <jni.h>
#include <stdio.h>
#include <string.h>

#define MAX_MODS 64

typedef struct {
    char number[32];
    int state;
    int type;
} Mod;

static Mod mods[MAX_MODS];
static int mod_count = 0;
static int acc_mode = -1;
static int calls = 0;

static Mod *find_mod(const char *number, int create) {
    for (int i = 0; i < mod_count; i++) {
        if (strcmp(mods[i].number, number) == 0) {
            return &mods[i];
        }
    }
    if (!create || mod_count == MAX_MODS) {
        return NULL;
    }
    Mod *mod = &mods[mod_count++];
    snprintf(mod->number, sizeof(mod->number), "%s", number);
    return mod;
}

static jboolean invoke_mod(JNIEnv *env, jobject self, jstring number, jboolean on, jint type) {
    const char *n = (*env)->GetStringUTFChars(env, number, NULL);
    calls++;
    /* The real core knows the types add (0), switch (1) and button_state_display (2). */
    jboolean accepted = type >= 0 && type <= 2;
    Mod *mod = accepted ? find_mod(n, 1) : NULL;
    if (mod != NULL) {
        mod->state = on ? 1 : 0;
        mod->type = type;
    }
    printf("[modcore] invokeModPluginFeatures(%s, %s, type %d) -> %s\n", n, on ? "on" : "off", type,
           mod != NULL ? "applied" : "refused");
    fflush(stdout);
    (*env)->ReleaseStringUTFChars(env, number, n);
    return mod != NULL;
}

static jboolean init_acc(JNIEnv *env, jobject self, jobject helper, jint mode) {
    calls++;
    acc_mode = mode;
    printf("[modcore] initAcc(mode %d)\n", mode);
    fflush(stdout);
    jclass core = (*env)->FindClass(env, "com/teltavel/plugin/main/NativeCore");
    jmethodID hook = (*env)->GetStaticMethodID(env, core, "responseFromNativeHookResult", "([I)V");
    jintArray result = (*env)->NewIntArray(env, 4);
    jint values[4] = {0, mode, mod_count, 0};
    (*env)->SetIntArrayRegion(env, result, 0, 4, values);
    (*env)->CallStaticVoidMethod(env, core, hook, result);
    return JNI_TRUE;
}

static Mod *lookup_mod(JNIEnv *env, jstring number) {
    const char *n = (*env)->GetStringUTFChars(env, number, NULL);
    Mod *mod = find_mod(n, 0);
    (*env)->ReleaseStringUTFChars(env, number, n);
    return mod;
}

static jint mod_state(JNIEnv *env, jclass cls, jstring number) {
    Mod *mod = lookup_mod(env, number);
    return mod == NULL ? -1 : mod->state;
}

static jint mod_type(JNIEnv *env, jclass cls, jstring number) {
    Mod *mod = lookup_mod(env, number);
    return mod == NULL ? -1 : mod->type;
}

static jint get_acc_mode(JNIEnv *env, jclass cls) {
    return acc_mode;
}

static jint call_count(JNIEnv *env, jclass cls) {
    return calls;
}

static JNINativeMethod core_methods[] = {
    {"invokeModPluginFeatures", "(Ljava/lang/String;ZI)Z", (void *) invoke_mod},
    {"initAcc", "(Ljava/lang/Object;I)Z", (void *) init_acc},
};

static JNINativeMethod state_methods[] = {
    {"modState", "(Ljava/lang/String;)I", (void *) mod_state},
    {"modType", "(Ljava/lang/String;)I", (void *) mod_type},
    {"accMode", "()I", (void *) get_acc_mode},
    {"callCount", "()I", (void *) call_count},
};

JNIEXPORT jint JNI_OnLoad(JavaVM *vm, void *reserved) {
    JNIEnv *env;
    if ((*vm)->GetEnv(vm, (void **) &env, JNI_VERSION_1_6) != JNI_OK) {
        return JNI_ERR;
    }
    jclass core = (*env)->FindClass(env, "com/teltavel/plugin/main/NativeCore");
    jboolean registered = core != NULL && (*env)->RegisterNatives(env, core, core_methods, 2) == 0;
    jclass state = (*env)->FindClass(env, "modcore/CoreState");
    if (state != NULL) {
        (*env)->RegisterNatives(env, state, state_methods, 4);
    } else {
        (*env)->ExceptionClear(env);
    }
    printf("[modcore] loaded, natives %s\n", registered ? "registered" : "not registered");
    fflush(stdout);
    jmethodID report = (*env)->GetStaticMethodID(env, core, "responseFromNativeJniRegisterResult", "(Z)V");
    (*env)->CallStaticVoidMethod(env, core, report, registered);
    if ((*env)->ExceptionCheck(env)) {
        (*env)->ExceptionDescribe(env);
        (*env)->ExceptionClear(env);
    }
    return JNI_VERSION_1_6;
}
