package BriviLix.AAOptionsModel;

public class AAMarkerHover {
}
