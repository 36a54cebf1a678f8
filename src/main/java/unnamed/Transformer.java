package unnamed;

public interface Transformer<T, R> {
    R invoke(T element);
}
