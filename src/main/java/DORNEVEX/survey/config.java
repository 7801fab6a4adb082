package DORNEVEX.survey;

// A module of the larger program, outside this one: only named here as a field type.
public class config {
}
