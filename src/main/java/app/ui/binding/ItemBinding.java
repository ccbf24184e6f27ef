package app.ui.binding;

/**
 * Views of one list row; kind names the layout: 4 a statistics badge row, 5 a check-in log row,
 * 6 an exchange history card (item_reward_history), 7 a reward card (item_reward). Each kind fills
 * the fields its adapter reads; the others stay null.
 */
public final class ItemBinding {
    public final int kind;
    public final Object root;
    public Object card;
    public Object cardRoot;
    public Object button;
    public Object amount;
    public Object amountText;
    public Object iconText;
    public Object iconImage;
    public Object name;
    public Object nameText;
    public Object titleText;
    public Object timeText;
    public Object taskName;
    public Object statusText;
    public Object badgeText;
    public Object pointsText;
    public Object countText;
    public Object dateText;

    public ItemBinding(Object root, Object first, Object second, Object third, Object fourth, Object fifth, int kind) {
        this.kind = kind;
        this.root = root;
        switch (kind) {
            case 4:
                countText = first;
                iconText = second;
                iconImage = third;
                dateText = fourth;
                nameText = fifth;
                break;
            case 5:
                cardRoot = root;
                badgeText = first;
                pointsText = second;
                statusText = third;
                taskName = fourth;
                timeText = fifth;
                break;
            case 6:
                amountText = first;
                iconText = second;
                iconImage = third;
                titleText = fourth;
                timeText = fifth;
                break;
            default:
                card = root;
                button = first;
                amount = second;
                iconText = third;
                iconImage = fourth;
                name = fifth;
                break;
        }
    }
}
