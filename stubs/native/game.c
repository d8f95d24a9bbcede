/* Stand-in for the game's native library: it reports the photo path that DrawNow hands it. */
#include <jni.h>
#include <stdio.h>

JNIEXPORT void JNICALL Java_com_g6677_android_ccm_DrawNow_nativePhotoIsPickedWithPath(JNIEnv *env, jobject activity, jstring path) {
    const char *chars = (*env)->GetStringUTFChars(env, path, NULL);
    fprintf(stderr, "photo picked: %s\n", chars);
    fflush(stderr);
    (*env)->ReleaseStringUTFChars(env, path, chars);
}
