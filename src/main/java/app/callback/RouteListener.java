package app.callback;

import com.jaldario.taxi.data.NavigationRout;

import kotlin.Metadata;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@Metadata(
        mv = {1, 6, 0},
        k = 1,
        bv = {},
        d1 = {"\u0000\u0018\n\u0002\u0018\u0002\n\u0002\u0010\u0000\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\u0002\bf\u0018\u00002\u00020\u0001J(\u0010\u0007\u001a\u00020\u00062\u0006\u0010\u0003\u001a\u00020\u00022\n\b\u0002\u0010\u0004\u001a\u0004\u0018\u00010\u00012\n\b\u0002\u0010\u0005\u001a\u0004\u0018\u00010\u0001H&\u00a8\u0006\b"},
        d2 = {"Lp0/ibzphkbtmt;", "", "Lcom/jaldario/taxi/data/NavigationRout;", "route", "id", "type", "Lkotlin/skopevfyym;", "mtevjocipv", "terminal-v.3.14.5(690)_ordinaryGmsRelease"}
)
public interface RouteListener {
 void onViewClick(@NonNull NavigationRout route, @Nullable Object id, @Nullable Object type);

@Metadata(
         k = 3,
         mv = {1, 6, 0},
         xi = 48
      )
      public static final class DefaultImpls {
         // Bits of mask mark arguments left out by the caller; they fall back to null
         public static void onViewClick$default(RouteListener listener, NavigationRout route, Object id, Object type, int mask, Object superCall) {
            if (superCall != null) {
               throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onViewClick");
            } else {
               if ((mask & 2) != 0) {
                  id = null;
               }
               if ((mask & 4) != 0) {
                  type = null;
               }
               listener.onViewClick(route, id, type);
            }
         }
      }
}
