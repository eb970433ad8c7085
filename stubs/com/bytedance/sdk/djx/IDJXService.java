// Stand-in for the DJX content SDK's service (not served): the drama category request.
package com.bytedance.sdk.djx;

import java.util.List;

public interface IDJXService {
	void requestDramaCategoryList(IDJXDramaCategoryCallback callback);

	interface IDJXDramaCategoryCallback {
		void onSuccess(List<String> list);

		void onError(int code, String msg);
	}
}
