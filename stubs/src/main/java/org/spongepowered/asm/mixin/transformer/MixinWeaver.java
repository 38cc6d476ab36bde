// Stand-in for Mixin's transformer (not the real API): weaves this mod's mixins into the class files at build time.
package org.spongepowered.asm.mixin.transformer;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import blue.endless.jankson.Jankson;
import blue.endless.jankson.JsonArray;
import blue.endless.jankson.JsonElement;
import blue.endless.jankson.JsonObject;
import blue.endless.jankson.JsonPrimitive;
import blue.endless.jankson.api.SyntaxError;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.Handle;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.AbstractInsnNode;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.FieldInsnNode;
import org.objectweb.asm.tree.FieldNode;
import org.objectweb.asm.tree.InsnList;
import org.objectweb.asm.tree.InsnNode;
import org.objectweb.asm.tree.InvokeDynamicInsnNode;
import org.objectweb.asm.tree.JumpInsnNode;
import org.objectweb.asm.tree.LabelNode;
import org.objectweb.asm.tree.LdcInsnNode;
import org.objectweb.asm.tree.LocalVariableNode;
import org.objectweb.asm.tree.MethodInsnNode;
import org.objectweb.asm.tree.MethodNode;
import org.objectweb.asm.tree.MultiANewArrayInsnNode;
import org.objectweb.asm.tree.TryCatchBlockNode;
import org.objectweb.asm.tree.TypeInsnNode;
import org.objectweb.asm.tree.VarInsnNode;

/**
 * The Mixin library applies mixins to classes as they are loaded; this instead rewrites the target
 * .class files in the folder given as the first argument.
 */
public final class MixinWeaver implements Opcodes {
    private static final String PKG = "Lorg/spongepowered/asm/mixin/";
    private static final String CI = "org/spongepowered/asm/mixin/injection/callback/CallbackInfo";
    private static final String CIR = CI + "Returnable";
    private static final String[] BOXES = {null, "Boolean", "Character", "Byte", "Short", "Integer", "Float", "Long", "Double"};

    private static Path dir;

    @SuppressWarnings("unchecked")
    public static void main(String[] args) throws IOException, SyntaxError {
        dir = Path.of(args[0]);
        Jankson jankson = Jankson.builder().build();
        JsonObject config = jankson.load(dir.resolve("pickablepets.mixins.json").toFile());
        JsonObject mappings = jankson.load(dir.resolve(config.get(String.class, "refmap")).toFile()).getObject("mappings");
        List<ClassNode> mixins = new ArrayList<>();
        for (String list : new String[] {"mixins", "client"})
            for (JsonElement name : (JsonArray) config.get(list))
                mixins.add(read((config.get(String.class, "package") + "." + ((JsonPrimitive) name).asString()).replace('.', '/')));
        mixins.sort(Comparator.comparingInt(m -> (Integer) value(annotation(m.invisibleAnnotations, m.visibleAnnotations, "Mixin"), "priority", 1000)));
        for (ClassNode mixin : mixins) {
            Map<String, String> refs = new HashMap<>();
            JsonObject own = mappings.getObject(mixin.name);
            if (own != null) own.forEach((name, srg) -> refs.put(name, ((JsonPrimitive) srg).asString()));
            for (Type target : (List<Type>) value(annotation(mixin.invisibleAnnotations, mixin.visibleAnnotations, "Mixin"), "value", List.of()))
                System.out.println(weave(read(mixin.name), read(target.getInternalName()), refs));
        }
    }

    private static String weave(ClassNode mixin, ClassNode target, Map<String, String> refs) throws IOException {
        List<MethodNode> handlers = mixin.methods.stream().filter(m -> has(m, "injection/Inject")).toList();
        if (!handlers.isEmpty() && find(target, handlers.get(0).name, remap(handlers.get(0).desc, mixin.name, target.name)) != null)
            return "Mixin " + mixin.name + " already woven into " + target.name;
        for (String itf : (mixin.access & ACC_INTERFACE) != 0 ? List.of(mixin.name) : mixin.interfaces)
            if (!target.interfaces.contains(itf)) target.interfaces.add(itf);
        // Only methods and interfaces are carried over: the mixin's own fields, constructors and
        // static initializer never reach the target, whereas Mixin adds such fields and merges
        // their initialisers.
        for (MethodNode m : mixin.methods) {
            if (has(m, "gen/Accessor")) accessor(target, m, refs);
            // Shadow members are skipped without checking that the target declares them, while
            // Mixin rejects a mixin whose shadowed member cannot be found.
            if ((m.access & ACC_ABSTRACT) != 0 || has(m, "Shadow") || m.name.startsWith("<")) continue;
            remap(m, mixin.name, target.name);
            // A copied method replaces any target method with the same name and descriptor, and
            // handlers keep their own names, whereas Mixin renames handlers to unique generated
            // names.
            target.methods.remove(find(target, m.name, m.desc));
            target.methods.add(m);
        }
        int count = 0;
        for (MethodNode handler : handlers) count += inject(target, handler, refs);
        ClassWriter writer = new ClassWriter(ClassWriter.COMPUTE_FRAMES) {
            @Override
            protected String getCommonSuperClass(String a, String b) {
                List<String> chain = new ArrayList<>();
                for (String c = a; c != null; c = superName(c)) chain.add(c);
                for (String c = b; c != null; c = superName(c)) if (chain.contains(c)) return c;
                return "java/lang/Object";
            }
        };
        target.accept(writer);
        Files.write(dir.resolve(target.name + ".class"), writer.toByteArray());
        return "Mixin " + mixin.name + " woven into " + target.name + " (" + count + " injections)";
    }

    private static void accessor(ClassNode target, MethodNode m, Map<String, String> refs) {
        String name = (String) value(annotation(m.invisibleAnnotations, m.visibleAnnotations, "gen/Accessor"), "value", "");
        String[] field = member(refs.getOrDefault(name, name));
        Type[] args = Type.getArgumentTypes(m.desc);
        Type type = field[2].isEmpty() ? (args.length == 1 ? args[0] : Type.getReturnType(m.desc)) : Type.getType(field[2]);
        if (find(target, m.name, m.desc) != null) return;
        MethodNode gen = new MethodNode(ACC_PUBLIC, m.name, m.desc, null, null);
        gen.instructions.add(new VarInsnNode(ALOAD, 0));
        if (args.length == 1) {
            gen.instructions.add(new VarInsnNode(type.getOpcode(ILOAD), 1));
            gen.instructions.add(new FieldInsnNode(PUTFIELD, target.name, field[1], type.getDescriptor()));
            gen.instructions.add(new InsnNode(RETURN));
            // Writing a final field is allowed by clearing its final flag; Mixin refuses a setter
            // accessor for a final field unless it is also marked @Mutable.
            for (FieldNode f : target.fields) if (f.name.equals(field[1])) f.access &= ~ACC_FINAL;
        } else {
            gen.instructions.add(new FieldInsnNode(GETFIELD, target.name, field[1], type.getDescriptor()));
            gen.instructions.add(new InsnNode(type.getOpcode(IRETURN)));
        }
        target.methods.add(gen);
    }

    private static int inject(ClassNode target, MethodNode handler, Map<String, String> refs) {
        AnnotationNode inject = annotation(handler.invisibleAnnotations, handler.visibleAnnotations, "injection/Inject");
        boolean cancellable = Boolean.TRUE.equals(value(inject, "cancellable", false));
        int total = 0;
        for (Object ref : (List<?>) value(inject, "method", List.of())) {
            String[] wanted = member(refs.getOrDefault((String) ref, (String) ref));
            List<MethodNode> methods = target.methods.stream()
                    .filter(m -> m.name.equals(wanted[1]) && (wanted[2].isEmpty() || m.desc.equals(wanted[2]))).toList();
            if (methods.isEmpty()) throw new IllegalStateException("No method " + ref + " in " + target.name + " for " + handler.name);
            for (MethodNode method : methods)
                for (Object o : (List<?>) value(inject, "at", List.of())) {
                    AnnotationNode at = (AnnotationNode) o;
                    String kind = (String) value(at, "value", "HEAD");
                    String text = (String) value(at, "target", "");
                    String[] call = member(refs.getOrDefault(text, text));
                    // BEFORE behaves like NONE here, inserting right before the matched call,
                    // whereas Mixin's BEFORE moves the callback one instruction earlier.
                    boolean after = "AFTER".equals(((String[]) value(at, "shift", new String[2]))[1]);
                    int count = 0;
                    if (kind.equals("HEAD")) {
                        method.instructions.insert(callback(target, method, handler, cancellable));
                        count++;
                    }
                    for (AbstractInsnNode insn : kind.equals("HEAD") ? new AbstractInsnNode[0] : method.instructions.toArray()) {
                        // Only HEAD, RETURN and INVOKE are recognised; any other point, such as
                        // TAIL, matches nothing here and so ends in the exception below, though
                        // Mixin supports it.
                        boolean matches = kind.equals("RETURN") ? insn.getOpcode() >= IRETURN && insn.getOpcode() <= RETURN
                                : kind.equals("INVOKE") && insn instanceof MethodInsnNode mi
                                        && mi.owner.equals(call[0]) && mi.name.equals(call[1]) && mi.desc.equals(call[2]);
                        if (!matches) continue;
                        if (after) method.instructions.insert(insn, callback(target, method, handler, cancellable));
                        else method.instructions.insertBefore(insn, callback(target, method, handler, cancellable));
                        count++;
                    }
                    if (count == 0) throw new IllegalStateException("No " + kind + " " + text + " in " + target.name + "." + method.name + " for " + handler.name);
                    total += count;
                }
        }
        return total;
    }

    private static InsnList callback(ClassNode target, MethodNode method, MethodNode handler, boolean cancellable) {
        Type ret = Type.getReturnType(method.desc);
        String type = ret.getSort() == Type.VOID ? CI : CIR;
        int ci = method.maxLocals++;
        InsnList code = new InsnList();
        code.add(new TypeInsnNode(NEW, type));
        code.add(new InsnNode(DUP));
        code.add(new LdcInsnNode(method.name));
        code.add(new InsnNode(cancellable ? ICONST_1 : ICONST_0));
        // The returnable starts with no value even at a RETURN point, whereas Mixin seeds it with
        // the value being returned, so a handler calling getReturnValue there sees null.
        code.add(new MethodInsnNode(INVOKESPECIAL, type, "<init>", "(Ljava/lang/String;Z)V"));
        code.add(new VarInsnNode(ASTORE, ci));
        boolean isStatic = (handler.access & ACC_STATIC) != 0;
        if (!isStatic) code.add(new VarInsnNode(ALOAD, 0));
        int slot = (method.access & ACC_STATIC) != 0 ? 0 : 1;
        for (Type arg : Type.getArgumentTypes(method.desc)) {
            code.add(new VarInsnNode(arg.getOpcode(ILOAD), slot));
            slot += arg.getSize();
        }
        code.add(new VarInsnNode(ALOAD, ci));
        int opcode = isStatic ? INVOKESTATIC : (handler.access & ACC_PRIVATE) != 0 ? INVOKESPECIAL : INVOKEVIRTUAL;
        code.add(new MethodInsnNode(opcode, target.name, handler.name, handler.desc));
        if (cancellable) {
            LabelNode proceed = new LabelNode();
            code.add(new VarInsnNode(ALOAD, ci));
            code.add(new MethodInsnNode(INVOKEVIRTUAL, type, "isCancelled", "()Z"));
            code.add(new JumpInsnNode(IFEQ, proceed));
            if (ret.getSort() != Type.VOID) {
                code.add(new VarInsnNode(ALOAD, ci));
                code.add(new MethodInsnNode(INVOKEVIRTUAL, CIR, "getReturnValue", "()Ljava/lang/Object;"));
                String box = ret.getSort() < Type.ARRAY ? "java/lang/" + BOXES[ret.getSort()] : ret.getInternalName();
                code.add(new TypeInsnNode(CHECKCAST, box));
                if (ret.getSort() < Type.ARRAY) code.add(new MethodInsnNode(INVOKEVIRTUAL, box, ret.getClassName() + "Value", "()" + ret.getDescriptor()));
            }
            code.add(new InsnNode(ret.getOpcode(IRETURN)));
            code.add(proceed);
        }
        return code;
    }

    private static void remap(MethodNode m, String from, String to) {
        m.desc = remap(m.desc, from, to);
        m.signature = remap(m.signature, from, to);
        if (m.localVariables != null)
            for (LocalVariableNode v : m.localVariables) {
                v.desc = remap(v.desc, from, to);
                v.signature = remap(v.signature, from, to);
            }
        for (TryCatchBlockNode t : m.tryCatchBlocks) t.type = remap(t.type, from, to);
        for (AbstractInsnNode insn : m.instructions) {
            if (insn instanceof FieldInsnNode f) {
                f.owner = remap(f.owner, from, to);
                f.desc = remap(f.desc, from, to);
            } else if (insn instanceof MethodInsnNode mi) {
                mi.owner = remap(mi.owner, from, to);
                mi.desc = remap(mi.desc, from, to);
            } else if (insn instanceof TypeInsnNode t) {
                t.desc = remap(t.desc, from, to);
            } else if (insn instanceof MultiANewArrayInsnNode a) {
                a.desc = remap(a.desc, from, to);
            } else if (insn instanceof LdcInsnNode l) {
                l.cst = remap(l.cst, from, to);
            } else if (insn instanceof InvokeDynamicInsnNode d) {
                d.desc = remap(d.desc, from, to);
                d.bsm = (Handle) remap(d.bsm, from, to);
                for (int i = 0; i < d.bsmArgs.length; i++) d.bsmArgs[i] = remap(d.bsmArgs[i], from, to);
            }
        }
    }

    private static Object remap(Object o, String from, String to) {
        if (o instanceof Type t) return Type.getType(remap(t.getDescriptor(), from, to));
        if (o instanceof Handle h)
            return new Handle(h.getTag(), remap(h.getOwner(), from, to), h.getName(), remap(h.getDesc(), from, to), h.isInterface());
        return o;
    }

    private static String remap(String s, String from, String to) {
        return s == null ? null : s.equals(from) ? to : s.replace("L" + from + ";", "L" + to + ";");
    }

    private static String[] member(String ref) {
        int semi = ref.startsWith("L") && ref.indexOf(';') > 0 ? ref.indexOf(';') : -1;
        String owner = semi < 0 ? "" : ref.substring(1, semi);
        String rest = ref.substring(semi + 1);
        int split = rest.indexOf('(') >= 0 ? rest.indexOf('(') : rest.indexOf(':');
        if (split < 0) return new String[] {owner, rest, ""};
        return new String[] {owner, rest.substring(0, split), rest.substring(rest.charAt(split) == ':' ? split + 1 : split)};
    }

    private static MethodNode find(ClassNode c, String name, String desc) {
        return c.methods.stream().filter(m -> m.name.equals(name) && m.desc.equals(desc)).findFirst().orElse(null);
    }

    private static boolean has(MethodNode m, String annotation) {
        return annotation(m.invisibleAnnotations, m.visibleAnnotations, annotation) != null;
    }

    private static AnnotationNode annotation(List<AnnotationNode> invisible, List<AnnotationNode> visible, String name) {
        for (List<AnnotationNode> list : Arrays.asList(invisible, visible))
            if (list != null)
                for (AnnotationNode a : list) if (a.desc.equals(PKG + name + ";")) return a;
        return null;
    }

    private static Object value(AnnotationNode a, String name, Object fallback) {
        if (a != null && a.values != null)
            for (int i = 0; i < a.values.size(); i += 2) if (a.values.get(i).equals(name)) return a.values.get(i + 1);
        return fallback;
    }

    private static ClassNode read(String name) throws IOException {
        ClassNode node = new ClassNode();
        new ClassReader(Files.readAllBytes(dir.resolve(name + ".class"))).accept(node, ClassReader.SKIP_FRAMES);
        return node;
    }

    private static String superName(String name) {
        Path file = dir.resolve(name + ".class");
        try (InputStream in = Files.exists(file) ? Files.newInputStream(file)
                : MixinWeaver.class.getClassLoader().getResourceAsStream(name + ".class")) {
            return in == null ? null : new ClassReader(in).getSuperName();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
