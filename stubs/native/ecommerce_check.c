/*
 * Stand-in for the native key library "ecommerce_check" that utils/JNIUtils loads.
 * The real library is not part of this project; this one hands out the 3DES key and IV
 * from the environment (SHOP_3DES_KEY, SHOP_3DES_IV), else the development values that
 * the server stand-in (stubs/server) uses too.
 */
#include <jni.h>
#include <stdlib.h>

static jstring value(JNIEnv *env, const char *name, const char *fallback) {
  const char *v = getenv(name);
  return (*env)->NewStringUTF(env, v != NULL && *v != '\0' ? v : fallback);
}

JNIEXPORT jstring JNICALL Java_com_alrabex_smart_utils_JNIUtils_get3DESKey(JNIEnv *env, jclass cls, jobject context) {
  return value(env, "SHOP_3DES_KEY", "smartshopdevelopmentkey1");
}

JNIEXPORT jstring JNICALL Java_com_alrabex_smart_utils_JNIUtils_get3DESVi(JNIEnv *env, jclass cls, jobject context) {
  return value(env, "SHOP_3DES_IV", "devivec8");
}
