package app.koin.context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import kotlin.jvm.functions.Function1;

import kotlin.Metadata;
import kotlin.Unit;

import org.koin.core.module.Module;

import org.koin.core.Koin;
import org.koin.core.KoinApplication;

@Metadata(bv = {}, d1 = "\0>\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010 \n\u0002\b\u0005\bf\u0018\u00002\u00020\u0001J\b\u0010\u0003\u001a\u00020\u0002H&J\n\u0010\u0004\u001a\u0004\u0018\u00010\u0002H&J\b\u0010\u0006\u001a\u00020\u0005H&J\u0010\u0010\t\u001a\u00020\u00072\u0006\u0010\b\u001a\u00020\u0007H&J%\u0010\u000e\u001a\u00020\u00072\u001b\u0010\r\u001a\u0017\u0012\u0004\u0012\u00020\u0007\u0012\u0004\u0012\u00020\u00050\nj\u0002`\u000b\u00a2\u0006\u0002\b\fH&J\u0010\u0010\u0011\u001a\u00020\u00052\u0006\u0010\u0010\u001a\u00020\u000fH&J\u0016\u0010\u0014\u001a\u00020\u00052\f\u0010\u0013\u001a\b\u0012\u0004\u0012\u00020\u000f0\u0012H&J\u0010\u0010\u0015\u001a\u00020\u00052\u0006\u0010\u0010\u001a\u00020\u000fH&J\u0016\u0010\u0016\u001a\u00020\u00052\f\u0010\u0013\u001a\b\u0012\u0004\u0012\u00020\u000f0\u0012H&\u00a8\u0006\u0017", d2 = {"Lm2/khjnvckbwi;",
        "", "Lorg/koin/core/Koin;", "get", "feyxvdiekx", "Lkotlin/skopevfyym;", "qfzjddwuyn",
        "Lorg/koin/core/KoinApplication;", "koinApplication", "kgyfkythat", "Lkotlin/Function1;",
        "Lorg/koin/dsl/KoinAppDeclaration;", "Lkotlin/ldyhhegomq;", "appDeclaration", "extxjewlhp", "Lo2/qfzjddwuyn;",
        "module", "khjnvckbwi", "", "modules", "nhdortzefg", "ibzphkbtmt", "qhoahqxrkc", "koin-core"}, k = 1, mv = {1,
        5, 1})
public interface KoinContext {
    @NonNull
    KoinApplication startWithDeclaration(@NonNull Function1<? super KoinApplication, Unit> appDeclaration);

    @Nullable
    Koin getOrNull();

    @NonNull
    Koin get();

    void unloadModule(@NonNull Module koinModule);

    @NonNull
    KoinApplication startApplication(@NonNull KoinApplication koinApplication);

    void loadModule(@NonNull Module koinModule);

    void loadModules(@NonNull List<Module> list);

    void stop();

    void unloadModules(@NonNull List<Module> list);
}
