/*
 * Feeds an address picker with regions. For a picked item it asks RegionApi for the item's child
 * regions and passes them back as AddressItem code/name pairs. The RegionApi is created lazily
 * from the lifecycle provider on the first load and reused after that. Each load wraps the
 * picker's callback in a FetchRegionsCallback, which sets start, success and error listeners on
 * the CallbackAdapter it receives. Success maps the regions, an error is forwarded as is, and a
 * null picker callback is skipped in every branch.
 */
package com.talnevel.dgj.service.api;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.talnevel.dgj.core.callback.CallbackAdapter;
import com.talnevel.dgj.core.net.exception.ApiException;
import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.response.Region;
import com.talnevel.utilslib.widget.selAddress.model.AddressItem;
import com.talnevel.utilslib.widget.selAddress.model.AddressLoadCallback;
import com.talnevel.utilslib.widget.selAddress.model.AddressPickerCallback;
import io.reactivex.disposables.Disposable;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class RegionAddressProvider implements AddressPickerCallback {
    private final Lazy addressModelLazy;
    /**
     * Kotlin reflection reference to the addressModel property that addressModelLazy backs.
     */
    static final KProperty[] properties = {Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(RegionAddressProvider.class), "addressModel", "getAddressModel()Lcom/talnevel/dgj/service/model/IRegionModel;"))};

    // Loads the child regions of the given parent item and reports them to the callback.
    @Override  // com.talnevel.utilslib.widget.selAddress.model.AddressPickerCallback
    public void loadAddress(int i, AddressItem addressItem, final AddressLoadCallback<? extends List<AddressItem>> callback) {
        // The int argument is not read; only the item's code decides the query.
        CharSequence parentCode = addressItem != null ? addressItem.getCode() : null;
        // A null item, a null code and an empty code all end here with an error, and no request is
        // made.
        if (parentCode == null || parentCode.length() == 0) {
            if (callback != null) {
                // A plain Exception, unlike the ApiException of a failed request.
                callback.onError(new Exception("parentCode must be not null!"));
            }
        } else {
            // The first call builds the RegionApi through AddressModelFactory; later calls get the
            // same instance.
            RegionApi addressModel = getAddressModel();
            // The code is read from the item a second time. If it is null here, a
            // NullPointerException is thrown before queryRegions is reached.
            String code = addressItem != null ? addressItem.getCode() : null;
            if (code == null) {
                Intrinsics.throwNpe();
            }
            // FetchRegionsCallback adapts the picker's callback to the listener style that
            // queryRegions takes.
            addressModel.queryRegions(code, new FetchRegionsCallback(callback));
        }
    }

    private final RegionApi getAddressModel() {
        Lazy lazy = this.addressModelLazy;
        KProperty property = properties[0];
        // The Lazy is held raw, so its value is cast back to RegionApi.
        return (RegionApi) lazy.getValue();
    }

    /**
     * Runs once, inside the lazy, to build the RegionApi with the provider given to the
     * constructor.
     */
    final class AddressModelFactory extends Lambda implements Function0 {
        final LifecycleProvider lifecycleProvider;

        public final RegionApi createAddressModel() {
            return new RegionApi(this.lifecycleProvider);
        }

        AddressModelFactory(LifecycleProvider lifecycleProvider) {
            super(0);
            this.lifecycleProvider = lifecycleProvider;
        }

        @Override
        public Object invoke() {
            return createAddressModel();
        }
    }

    public RegionAddressProvider(LifecycleProvider<?> lifecycleProvider) {
        // No request or model is made here; LazyKt.lazy's default mode also synchronizes the first
        // build across threads.
        this.addressModelLazy = LazyKt.lazy((Function0) new AddressModelFactory(lifecycleProvider));
    }

    static final class FetchRegionsCallback extends Lambda implements Function1 {
        final AddressLoadCallback $callback;

        final class ErrorHandler extends Lambda implements Function1 {
            /**
             * ApiException is a RuntimeException, so it reaches the picker unchanged, carrying the
             * failure kind and message.
             */
            public final void onError(ApiException apiException) {
                AddressLoadCallback callback = FetchRegionsCallback.this.$callback;
                if (callback != null) {
                    callback.onError((Exception) apiException);
                }
            }

            @Override
            public Object invoke(Object obj) {
                onError((ApiException) obj);
                return Unit.INSTANCE;
            }

            ErrorHandler() {
                super(1);
            }
        }
        final class SuccessHandler extends Lambda implements Function1 {
            // Maps the returned regions to address items; an empty list is reported when there are none.
            public final void onSuccess(CommonResponse<? extends List<Region>> commonResponse) {
                Intrinsics.checkParameterIsNotNull(commonResponse, "it");
                List<Region> result = commonResponse.getResult();
                // Null and empty results both give the picker an empty list, e.g. result = []
                // yields []; otherwise each Region becomes one item, in the same order.
                boolean hasRegions = !(result == null || result.isEmpty());
                if (result == null || !hasRegions) {
                    AddressLoadCallback callback = FetchRegionsCallback.this.$callback;
                    if (callback != null) {
                        callback.onSuccess(new ArrayList());
                    }
                } else {
                    ArrayList arrayList = new ArrayList();
                    Iterator<Region> it = result.iterator();
                    while (it.hasNext()) {
                        Region region = (Region) it.next();
                        arrayList.add(new AddressItem(region.getCode(), region.getName()));
                    }
                    AddressLoadCallback callback = FetchRegionsCallback.this.$callback;
                    if (callback != null) {
                        callback.onSuccess(arrayList);
                    }
                }
            }

            @Override
            public Object invoke(Object obj) {
                onSuccess((CommonResponse) obj);
                return Unit.INSTANCE;
            }

            SuccessHandler() {
                super(1);
            }
        }

        /**
         * Keeps no state, so one shared instance serves every load; the start of the request needs
         * no action.
         */
        static final class NoOpOnSubscribe extends Lambda implements Function1 {
            public static final NoOpOnSubscribe INSTANCE = new NoOpOnSubscribe();

            public final void onSubscribe(Disposable disposable) {
            }

            @Override
            public Object invoke(Object obj) {
                onSubscribe((Disposable) obj);
                return Unit.INSTANCE;
            }

            NoOpOnSubscribe() {
                super(1);
            }
        }

        public final void fetchRegions(CallbackAdapter<CommonResponse<List<Region>>> callbackAdapter) {
            // Throws if the adapter is null, before any listener is set.
            Intrinsics.checkParameterIsNotNull(callbackAdapter, "$receiver");
            callbackAdapter.setStartListener(NoOpOnSubscribe.INSTANCE);
            callbackAdapter.setSuccessListener(new SuccessHandler());
            callbackAdapter.setErrorListener(new ErrorHandler());
        }

        @Override
        public Object invoke(Object obj) {
            fetchRegions((CallbackAdapter) obj);
            return Unit.INSTANCE;
        }

        /**
         * The picker's callback may be null; each handler checks it before reporting.
         */
        FetchRegionsCallback(AddressLoadCallback callback) {
            super(1);
            this.$callback = callback;
        }
    }

}
