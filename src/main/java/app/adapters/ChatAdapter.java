/*
 * Binds chat messages to a RecyclerView and picks one of two row layouts by whether the message's
 * user UID matches currentUser. getItemViewType chooses the layout, onCreateViewHolder inflates it
 * and records it in rootView, and onBindViewHolder fills the name, text, premium badge and avatar.
 * currentUser is a public field that must be set before rows are laid out, or no message gets the
 * own-message layout.
 */
package app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseUser;

import de.dranotro.freepcgames.R;
import de.dranotro.freepcgames.models.ChatModell;
import de.dranotro.freepcgames.models.ChatWithChild;

import java.util.List;

public class ChatAdapter extends RecyclerView.Adapter {

    public List<ChatWithChild> chatList;
    /**
     * While null, every message uses the ordinary chat_message layout.
     */
    public FirebaseUser currentUser;
    /**
     * Reassigned on every onCreateViewHolder; onBindViewHolder reads it only to reach resources.
     */
    public View rootView;

    public ChatAdapter(List<ChatWithChild> chatList) {
        this.chatList = chatList;
    }


    /**
     * Own messages share type 999999, and every other row gets its own position as type, so those
     * rows never share a view type with each other.
     */
    @Override
    public int getItemViewType(int position) {
        if (currentUser != null) {
            if (currentUser.getUid().equals(chatList.get(position).getChatModell().getUserUID())) {
                return 999999;
            }
        }
        return position;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 999999) {
            rootView =
                    LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_message_you, parent, false);
        } else {
            rootView =
                    LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_message, parent, false);
        }
        return new ChatViewHolder(rootView);
    }

    /**
     * Each bound holder is marked not recyclable, so RecyclerView keeps it out of its reuse pool.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((ChatViewHolder) holder).setIsRecyclable(false);

        ChatWithChild chat = chatList.get(position);
        ChatModell chatModell = chat.getChatModell();

        TextView userName = holder.itemView.findViewById(R.id.userNameTv);
        TextView message = holder.itemView.findViewById(R.id.message);
        TextView premiumBrand = holder.itemView.findViewById(R.id.premiumBrand);
        ImageView imageView = holder.itemView.findViewById(R.id.userImage);

        if (!chatModell.isPremium()) {
            premiumBrand.setVisibility(View.GONE);
        } else {
            premiumBrand.setVisibility(View.VISIBLE);
        }

        // A non-empty URL goes through Glide with imgnotfound as the error image, an empty string
        // shows imgnotfound directly, and a null URL leaves the view's current image as it is.
        if (chatModell.getuImage() != null) {
            if (!chatModell.getuImage().equals("")) {
                com.bumptech.glide.Glide.with(((ChatViewHolder) holder).itemView.getContext()).load(chatModell.getuImage()).centerCrop().error(R.drawable.imgnotfound).into(imageView);
            } else {
                imageView.setImageDrawable(rootView.getResources().getDrawable(R.drawable.imgnotfound));

            }
        }


        userName.setText(chatModell.getUserName());
        message.setText(chatModell.getMsg());
    }

    public class ChatViewHolder extends RecyclerView.ViewHolder {
        public View itemView;

        public ChatViewHolder(@NonNull View itemView) {
            super(itemView);
            this.itemView = itemView;
        }
    }

    @Override
    public int getItemCount() {
        return chatList.size();
    }
}
