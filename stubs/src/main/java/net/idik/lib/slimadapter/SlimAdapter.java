// Stand-in for SlimAdapter 2.x (not served by any registry): a RecyclerView adapter picking each item's layout and injector by the item's class.
package net.idik.lib.slimadapter;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import net.idik.lib.slimadapter.viewinjector.IViewInjector;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class SlimAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<Class<?>> types = new ArrayList<>();
    private final List<Integer> layouts = new ArrayList<>();
    private final List<SlimInjector<Object>> injectors = new ArrayList<>();
    private List<?> data;

    public static <T extends SlimAdapter> T create(Class<T> type) {
        try {
            return type.newInstance();
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** The item class is the type argument of the injector's SlimInjector&lt;T&gt;. */
    @SuppressWarnings("unchecked")
    public <T> SlimAdapter register(int layoutRes, SlimInjector<T> injector) {
        for (Type type : injector.getClass().getGenericInterfaces()) {
            if (type instanceof ParameterizedType && ((ParameterizedType) type).getRawType() == SlimInjector.class) {
                Type item = ((ParameterizedType) type).getActualTypeArguments()[0];
                types.add(item instanceof ParameterizedType ? (Class<?>) ((ParameterizedType) item).getRawType() : (Class<?>) item);
                layouts.add(layoutRes);
                injectors.add((SlimInjector<Object>) injector);
            }
        }
        return this;
    }

    public SlimAdapter attachTo(RecyclerView recyclerView) {
        recyclerView.setAdapter(this);
        return this;
    }

    public SlimAdapter updateData(List<?> data) {
        // This stub only stores the list and sends no change notification, so an attached
        // RecyclerView keeps its old rows until the caller notifies it; SlimAdapter itself calls
        // notifyDataSetChanged, or diffs when a diff callback is set.
        this.data = data;
        return this;
    }

    protected int dataCount() {
        return data == null ? 0 : data.size();
    }

    protected Object dataItem(int index) {
        return data.get(index);
    }

    @Override
    public int getItemCount() {
        return dataCount();
    }

    @Override
    public int getItemViewType(int position) {
        Object item = dataItem(position);
        for (int i = 0; i < types.size(); i++) {
            if (types.get(i).isInstance(item)) return i;
        }
        throw new IllegalStateException("No layout registered for " + item.getClass());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layouts.get(viewType), parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        injectors.get(holder.getItemViewType()).onInject(dataItem(position), new Injector(holder.itemView));
    }

    private static class Injector implements IViewInjector {
        private final View row;
        private final SparseArray<View> views = new SparseArray<>();

        Injector(View row) {
            this.row = row;
        }

        @Override
        @SuppressWarnings("unchecked")
        public <V extends View> V findViewById(int id) {
            View view = views.get(id);
            if (view == null) {
                view = row.findViewById(id);
                views.put(id, view);
            }
            return (V) view;
        }

        @Override
        public IViewInjector text(int id, CharSequence text) {
            ((TextView) findViewById(id)).setText(text);
            return this;
        }

        @Override
        public IViewInjector visibility(int id, int visibility) {
            findViewById(id).setVisibility(visibility);
            return this;
        }
    }
}
