package unnamed;

class AdRequestState {
    public AdRequestState() {
        position = -1;
    }

    public AdRequestState(int position) {
        this.position = position;
    }

    public int count;
    public boolean ready;
    public int position;
}
