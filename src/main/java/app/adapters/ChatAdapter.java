package app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import c.b.a.m.w.c.i_2;
import c.b.a.m.w.c.l;
import c.e.d.r.s;

import de.dranotro.freepcgames.R;
import de.dranotro.freepcgames.models.ChatModell;
import de.dranotro.freepcgames.models.ChatWithChild;

import java.util.List;

public class ChatAdapter extends RecyclerView.d_2 {

    public List<ChatWithChild> chatList;
    public s currentUser;
    public View rootView;

    public ChatAdapter(List<ChatWithChild> chatList) {
        this.chatList = chatList;
    }


    @Override
    public int e(int position) {
        if (currentUser != null) {
            if (currentUser.R0().equals(chatList.get(position).getChatModell().getUserUID())) {
                return 999999;
            }
        }
        return position;
    }


    @NonNull
    @Override
    public RecyclerView.a0 i(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 999999) {
            rootView =
                    LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_message_you, parent, false);
        } else {
            rootView =
                    LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_message, parent, false);
        }
        return new ChatViewHolder(rootView);
    }

    @Override
    public void h(@NonNull RecyclerView.a0 holder, int position) {
        ((ChatViewHolder) holder).s(false);

        ChatWithChild chat = chatList.get(position);
        ChatModell chatModell = chat.getChatModell();

        TextView userName = rootView.findViewById(R.id.userNameTv);
        TextView message = rootView.findViewById(R.id.message);
        TextView premiumBrand = rootView.findViewById(R.id.premiumBrand);
        ImageView imageView = rootView.findViewById(R.id.userImage);

        if (!chatModell.isPremium()) {
            premiumBrand.setVisibility(View.GONE);
        }

        if (chatModell.getuImage() != null) {
            if (!chatModell.getuImage().equals("")) {
                c.b.a.b_2.d(((ChatViewHolder) holder).itemView.getContext()).l(chatModell.getuImage()).o(l.c_4, new i_2()).h(R.drawable.imgnotfound).x(imageView);
            } else {
                imageView.setImageDrawable(rootView.getResources().getDrawable(R.drawable.imgnotfound));

            }
        }


        userName.setText(chatModell.getUserName());
        message.setText(chatModell.getMsg());
    }

    public class ChatViewHolder extends RecyclerView.a0 {
        public View itemView;

        public ChatViewHolder(@NonNull View itemView) {
            super(itemView);
            this.itemView = itemView;
        }
    }

    @Override
    public int c() {
        return chatList.size();
    }
}
