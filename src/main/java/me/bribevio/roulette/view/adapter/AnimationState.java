/*
 * RecyclerView adapter for a mixed list in which each AdapterItem names its own layout. That
 * layout id is reported as the view type, and onCreateViewHolder inflates it through data binding.
 * Binding a holder writes the item and its position into binding variables 1 and 2. Every mutator
 * changes items and then sends the matching notify call, so the list and the shown rows stay in
 * step.
 */
package me.bribevio.roulette.view.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class AnimationState extends RecyclerView.Adapter {
    /**
     * Owned by the adapter; setItems copies the entries in rather than keeping the caller's list.
     */
    private List<AdapterItem> items = new ArrayList<>();

    static class BindingViewHolder extends RecyclerView.ViewHolder{
        private final ViewDataBinding binding;

        private BindingViewHolder(ViewDataBinding binding){
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * viewType goes to DataBindingUtil.inflate as a layout id, so getLayoutId must return a
         * layout resource.
         */
        public static BindingViewHolder create(ViewGroup parent, int viewType){
            ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                    viewType, parent, false);
            return new BindingViewHolder(binding);
        }

        public void bind(AdapterItem adapterItem, int position){
            binding.setVariable(1, adapterItem);
            binding.setVariable(2, position);
            // Applies the new values at once rather than on the next frame, so the row is already
            // correct when it is laid out.
            binding.executePendingBindings();
        }
    }

    public interface AdapterItem
    {
        int getLayoutId();

    }

    public AnimationState(){
    }

    public BindingViewHolder createHolder(ViewGroup parent, int viewType){
        return BindingViewHolder.create(parent, viewType);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Items with the same layout id share recycled holders.
        return items.get(position).getLayoutId();
    }

    public void setItems(List<AdapterItem> newItems){
        items.clear();
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public void bindHolder(BindingViewHolder holder, int position){
        // The position variable comes from holder.getLayoutPosition(), not from the position
        // argument.
        holder.bind(items.get(position), holder.getLayoutPosition());
    }

    public void setItem(int pos, AdapterItem item) {
        items.set(pos, item);
        notifyItemChanged(pos);
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    public void addItem(AdapterItem item){
        insertItem(items.size(), item);
    }

    public void insertItem(int pos, AdapterItem item) {
        items.add(pos, item);
        notifyItemInserted(pos);
        // Rebinds every row from pos to the end so their position variables shift. For example,
        // inserting at 2 into 5 items gives 6 items and rebinds the 4 rows from index 2.
        notifyItemRangeChanged(pos, (items.size() - pos));
    }

    public AdapterItem getItem(int position) {
        // Out-of-range positions such as -1 or size return null instead of throwing.
        if (position < 0
                || position > items.size() - 1) return null;
        else return items.get(position);
    }

    public void removeItem(int pos) {
        items.remove(pos);
        notifyItemRemoved(pos);
        // Removing index 1 of 4 items leaves 3 and rebinds the 2 rows from index 1.
        notifyItemRangeChanged(pos, items.size() - pos);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((BindingViewHolder) holder, position);
    }
}
