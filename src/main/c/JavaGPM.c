#include <jni.h>
#include <gpm.h>
#include <pthread.h>
#include <sys/socket.h>

static JavaVM *vm;
static jobject gpm;
static pthread_t thread;

static void *loop(void *unused) {
	JNIEnv *env;
	Gpm_Event e;
	(*vm)->AttachCurrentThread(vm, (void **) &env, NULL);
	jmethodID callback = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, gpm), "jni_callback", "(CCBBB)V");
	while(Gpm_GetEvent(&e) > 0)
		(*env)->CallVoidMethod(env, gpm, callback, e.x, e.y, e.buttons, e.type, e.modifiers);
	(*vm)->DetachCurrentThread(vm);
	return NULL;
}

void Java_nl_sytemex_gpm_GPM_jni_1ping(JNIEnv *env, jobject self) { }

jboolean Java_nl_sytemex_gpm_GPM_jni_1init(JNIEnv *env, jobject self) {
	Gpm_Connect conn = { ~0, 0, 0, ~0 };
	if(Gpm_Open(&conn, 0) < 0)
		return JNI_FALSE;
	(*env)->GetJavaVM(env, &vm);
	gpm = (*env)->NewGlobalRef(env, self);
	pthread_create(&thread, NULL, loop, NULL);
	return JNI_TRUE;
}

void Java_nl_sytemex_gpm_GPM_jni_1close(JNIEnv *env, jobject self) {
	if(gpm != NULL) {
		shutdown(gpm_fd, SHUT_RDWR);
		pthread_join(thread, NULL);
		(*env)->DeleteGlobalRef(env, gpm);
		gpm = NULL;
	}
	Gpm_Close();
}
